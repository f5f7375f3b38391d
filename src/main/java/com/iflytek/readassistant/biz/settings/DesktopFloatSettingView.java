/*
 * Shows a switch row that turns the desktop float on or off through the shared float manager, and
 * keeps the switch matched to the manager's stored flag. Attaching reads the flag and registers on
 * the external bus. Detaching unregisters and closes a hint dialog that is still showing. Turning
 * the float on without overlay permission shows a hint dialog whose dismissal re-reads the flag.
 * An activity result with request code 10 on Android M or later asks for the permission again.
 */
package com.iflytek.readassistant.biz.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.iflytek.readassistant.biz.common.activityresult.ActivityResultEvent;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.permission.DesktopFloatPermission;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.DesktopFloatManager;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui.DesktopFloatHintDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.log.SdkLog;

public class DesktopFloatSettingView extends CommonSwitchSettingView {


    public static final String TAG = "DesktopFloatSettingView";

    private DesktopFloatHintDialog floatDialog;

    public static final int OVERLAY_REQUEST_CODE = 10;

    public DesktopFloatSettingView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupViews();
        registerEvent();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEvent();
        if (floatDialog != null && floatDialog.isShowing()) {
            floatDialog.dismiss();
            floatDialog = null;
        }
    }

    @Override
    protected String getTitle() {
        return "桌面悬浮球";
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    protected String getHint() {
        return "操作桌面悬浮球可实现立即朗读、加听单等";
    }

    @Override
    protected void onClick() {

    }

    @Override
    public int getItemPadding() {
        return 0;
    }

    /**
     * 注册事件
     */
    private void registerEvent() {
        EventBusManager.registerIfNotRegistered(this, EventBusType.EXTERNAL);
    }

    /**
     * 反注册事件
     */
    private void unregisterEvent() {
        EventBusManager.unregisterIfRegistered(this, EventBusType.EXTERNAL);
    }

    /**
     * Handles activity results posted on the external bus. It casts context to Activity, so the
     * view must be built with an Activity context for the permission request to work.
     */
    public void onEventMainThread(ActivityResultEvent event) {
        if (event.getRequestCode() == OVERLAY_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DesktopFloatPermission.requestPermission((Activity) context, new DesktopFloatSettingListener(this));
        }
    }

    /**
     * 点击事件
     *
     * @param isChecked 是否选中
     */
    @Override
    protected void onSwitchChanged(boolean wasChecked) {
        // wasChecked is the state before the tap, so the stored value is its negation: a switch
        // that was off (false) stores true.
        DesktopFloatManager.getInstance().setOpenDesktopFloat(!wasChecked);
        // Reads the flag back after writing it, so the switch shows what the manager stored rather
        // than the raw wasChecked.
        setupViews();
        // Turning off needs no further step here. Turning on either shows the hint dialog when
        // permission is missing or starts the float window directly.
        if (wasChecked) {

        } else {
            if (!DesktopFloatPermission.hasPermission()) {
                floatDialog = new DesktopFloatHintDialog(context, true);
                floatDialog.setSource(10);
                floatDialog.show();
                floatDialog.setOnDismissListener(new DesktopFloatDismissListener(this));
            } else {
                DesktopFloatManager.getInstance().enableFloatWindow(context);
            }
        }
    }

    /**
     * Package-private so the dismiss and permission listeners can pull the manager's flag back
     * into the switch.
     */
    final void setupViews() {
        boolean isOpen = DesktopFloatManager.getInstance().isOpenDesktopFloat();
        SdkLog.info(TAG, "is open " + isOpen);
        setChecked(isOpen);
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.DESKTOP_FLOAT;
    }

    @Override
    public void refresh() {
        setupViews();
    }
}
