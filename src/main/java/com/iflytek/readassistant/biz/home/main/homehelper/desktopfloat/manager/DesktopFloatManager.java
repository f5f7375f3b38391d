/*
 * Singleton holding two persisted flags for the desktop float, loaded from FlySettings once in the
 * constructor and written back on every set. One flag records whether the float prompt has been
 * handled, the other whether the float is switched on. AppStateListener reads the switch to decide
 * whether to show the float when the app goes to background. enableFloatWindow turns the switch
 * on, shows a toast and starts FloatingService, and showPermissionDialog shows a sheet asking the
 * user to grant the permission.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.FloatingService;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.device.PackageUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.bitmap.ToastUtils;

public class DesktopFloatManager {
    private static final String TAG = "DesktopFloatManager";

    /**
     * Settings keys; changing them leaves values already saved under the old keys unread, so both
     * flags fall back to false.
     */
    private static final String KEY_FIRST_HANDLE_FLOAT = "first_handle_desktop_float";
    private static final String KEY_SWITCH_FLOAT = "switch_desktop_float";
    private static volatile DesktopFloatManager instance;

    /**
     * In-memory copies; after construction the getters never reread FlySettings, so writes to
     * these keys made outside the setters are not seen.
     */
    private boolean handledDesktopFloat;
    private boolean openDesktopFloat;

    public static DesktopFloatManager getInstance() {
        if (instance == null) {
            synchronized (DesktopFloatManager.class) {
                if (instance == null) {
                    instance = new DesktopFloatManager();
                }
            }
        }

        return instance;
    }

    private DesktopFloatManager() {
        // Both flags default to false when nothing has been saved.
        handledDesktopFloat = FlySettings.getSettings().getBoolean(
                KEY_FIRST_HANDLE_FLOAT, false);
        openDesktopFloat = FlySettings.getSettings().getBoolean(
                KEY_SWITCH_FLOAT, false);
    }

    /**
     * 是否显示过悬浮窗触发弹窗
     */
    public boolean isHandledDesktopFloat() {
        SdkLog.info(TAG, "isHandledDesktopFloat=" + handledDesktopFloat);
        return handledDesktopFloat;
    }

    /**
     * 设置已经显示过弹窗
     */
    public void setHandledDesktopFloat(boolean handledDesktopFloat) {
        this.handledDesktopFloat = handledDesktopFloat;
        FlySettings.getSettings().putBoolean(KEY_FIRST_HANDLE_FLOAT, handledDesktopFloat);
    }

    /**
     * 悬浮窗是否已开启
     */
    public boolean isOpenDesktopFloat() {
        SdkLog.info(TAG, "isOpenDesktopFloat=" + openDesktopFloat);
        return openDesktopFloat;
    }

    /**
     * 设置悬浮窗启用/禁用
     */
    public void setOpenDesktopFloat(boolean openDesktopFloat) {
        // The field is updated before persisting, so isOpenDesktopFloat reflects the change at
        // once.
        this.openDesktopFloat = openDesktopFloat;
        FlySettings.getSettings().putBoolean(KEY_SWITCH_FLOAT, openDesktopFloat);
    }

    /**
     * 打开悬浮窗
     */
    public void enableFloatWindow(Context context) {
        //1.设置参数true
        DesktopFloatManager.getInstance().setOpenDesktopFloat(true);
        //2.toast提示
        ToastUtils.showToast(context, "悬浮窗已开启，将在应用退出前台时显示");
        //3.开启悬浮窗服务
        Intent intent = new Intent(context, FloatingService.class);
        // The intent carries no action, so onStartCommand does nothing with it; the float only
        // appears on the next background transition seen by the listener registered in onCreate.
        context.startService(intent);
    }

    /**
     * 弹出悬浮窗权限提示
     */
    public void showPermissionDialog(Activity activity) {
        // An empty product name is replaced by a fixed fallback name in the title.
        String productName = PackageUtils.getProductName2(ReadAssistantApp.getAppContext());
        ActionSheetBuilder.create()
                .setTitle("悬浮窗打开失败，请确认系统设置中悬浮窗权限是否已经授予"
                        + (StringUtils2.isEmpty(productName) ? "示例朗读" : productName))
                .setCancelText("知道了")
                .setCancelable(false)
                .show(activity);
    }
}
