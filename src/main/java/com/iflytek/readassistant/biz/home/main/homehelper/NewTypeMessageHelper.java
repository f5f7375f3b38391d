/*
 * Shows a device message dialog on the home screen when it resumes; every other lifecycle, key and
 * touch hook does nothing and reports events as unhandled. onResume checks two gates before asking
 * MessageManager for the message. After showing the dialog it records a statistics event and turns
 * the per-device flag off.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.DesktopFloatManager;
import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.EditGuideState;
import com.iflytek.readassistant.biz.message.manager.MessageManager;
import com.iflytek.readassistant.biz.message.ui.NewMessageDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 首页新类型消息弹窗处理助手
 */
public class NewTypeMessageHelper extends HomeHelper {
    private static final String TAG = "HomeNewTypeMessageHelper";

    public NewTypeMessageHelper(ContextHolder host) {
        super(host);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onPrepare() {

    }

    @Override
    protected void onRelease() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // 开启首页用户引导后，不显示deviceMessage
        if(EditGuideState.getInstance().getShowEditGuide()){
            // UserGuideHelper.onCreate sets this flag when the first-run guide is shown, so this
            // dialog stays off while the flag is set.
            SdkLog.info(TAG, "isNeedShowGuide=" + EditGuideState.getInstance().getShowEditGuide());
            return;
        }
        // android10+，如果没有处理过桌面悬浮窗则return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 (API 29) and later, the desktop float step must be handled first;
            // earlier releases skip this gate.
            if (!DesktopFloatManager.getInstance().isHandledDesktopFloat()) {
                SdkLog.info(TAG, "isHandledDesktopFloat=" + DesktopFloatManager.getInstance().isHandledDesktopFloat());
                return;
            }
        }
        BannerInfo deviceMessage = MessageManager.getInstance().getDeviceMessage();
        boolean isShowMessageForDevice = MessageManager.getInstance().shouldShowForDevice();

        SdkLog.info(TAG, "onHomeOnResume isShowMessageForDevice =" + isShowMessageForDevice);
        // Both a message and the device flag are required. If either is missing, nothing is shown
        // and the flag is left as it was.
        if (null != deviceMessage && isShowMessageForDevice) {
            NewMessageDialog newMessageDialog = new NewMessageDialog(getActivity());
            newMessageDialog.setMessage(deviceMessage);
            newMessageDialog.show();
            // The manufacturer name is upper-cased using the default locale before it is attached
            // as the event extra.
            DataStatisticsHelper.recordOpEventWithBuilder("FT30000", EventExtraBuilder.create().setExtra("d_device", EnvironmentInfo.getDeviceManufacturer().toUpperCase()));
            // This runs right after show(), so the flag is cleared as soon as the dialog appears,
            // not when the user closes it.
            MessageManager.getInstance().disableShowForDevice();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void selectTab(int tabId) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
