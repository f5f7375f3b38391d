/*
 * Decides, whenever the home screen resumes or a splash state event arrives, whether to start the
 * desktop floating-window service or show a hint dialog about it. checkInputMethod picks the path:
 * on older systems, or once a dialog has been shown, it goes straight to startFloatingOrTip;
 * otherwise it first looks up an input-method package and its version code. The shared firstRun
 * flag lets at most one hint dialog appear per helper instance. That dialog carries REQUEST_CODE,
 * and an activity result with the same code triggers a float-permission request.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.iflytek.readassistant.biz.common.activityresult.ActivityResultEvent;
import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.FloatingService;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.permission.DesktopFloatPermission;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.DesktopFloatManager;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui.DesktopFloatHintDialog;
import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.EditGuideState;
import com.iflytek.readassistant.biz.splash.a.SplashState;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 控制展示桌面浮窗
 *
 */
public class HomeDesktopFloatHelper extends HomeHelper {
    private static final String TAG = "HomeDesktopFloatHelper";
    private DesktopFloatHintDialog tipDialog;
    /**
     * Turns false only when showTipDialog shows a dialog; starting the service directly leaves it
     * true, so the package lookup repeats on the next resume.
     */
    private boolean firstRun = true;

    /**
     * Set as the dialog's source and matched against ActivityResultEvent request codes in
     * onEventMainThread.
     */
    public final static int REQUEST_CODE = 100;

    public HomeDesktopFloatHelper(ContextHolder contextHolder) {
        super(contextHolder);
    }

    @Override
    protected void onInit() {
        // Registration is what lets onEventMainThread receive SplashState and ActivityResultEvent
        // from the external bus.
        EventBusManager.registerIfNotRegistered(this, EventBusType.EXTERNAL);
    }

    @Override
    protected void onPrepare() {
        EventBusManager.unregisterIfRegistered(this, EventBusType.EXTERNAL);
    }

    @Override
    protected void onRelease() {

    }
    @Override
    protected String getLogTag() {
      return   TAG;
    }

    public void onEventMainThread(EventBaseParam event){
        if (event instanceof SplashState){
            checkInputMethod();
        } else if (event instanceof  ActivityResultEvent){
            int requestCode = ((ActivityResultEvent) event).getRequestCode();
            // The permission request is made only on API 23 and above; other request codes, and
            // older systems, are ignored.
            if (requestCode == REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                //申请桌面浮窗权限
                DesktopFloatPermission.requestFloatPermission(getActivity(),null);
            }
        }
    }

    @Override
    public void onResume() {
        checkInputMethod();
    }

    private void checkInputMethod() {
        //展示编辑引导时不处理浮窗
        if (EditGuideState.getInstance().getShowEditGuide()){
            return;
        }

        if (Build.VERSION.SDK_INT < 29){
            //低于 android 10.0 版本的直接走下一步即可
            startFloatingOrTip();
            return;
        }
        // getLongVersionCode needs API 28, which holds here because earlier releases already
        // returned above.
        if (firstRun){
            PackageInfo packageInfo = null;
            try {
                // A package that is not installed makes this throw; the exception is logged and
                // packageInfo stays null, so that case falls through to showFirstTip.
                packageInfo = getActivityContext().getPackageManager().getPackageInfo("com.iflytek.inputmethod", 256);
            }catch (Exception e){
                SdkLog.debug(TAG,"judge input is installed occur exception ");
            }
            if (packageInfo == null){
                SdkLog.info(TAG,"ime uninstall");
                showFirstTip();
                return;
            }
            long code = packageInfo.getLongVersionCode();

            SdkLog.info(TAG,"ime version code="+code);
            // Versions at or above this threshold go straight to the normal float check. For
            // example, 9471 takes the first-tip path and shows the dialog if it has not been
            // handled and floating is off.
            if (code >= 9472){
                SdkLog.info(TAG,"ime install and version code > limit and detectSetting");
                startFloatingOrTip();
            }else {
               //首次处理引导弹窗
                showFirstTip();
            }
        }else {
            startFloatingOrTip();
        }
    }

    private void showFirstTip() {
        // Both flags must be false to show the non-guide dialog; marking it handled right after
        // showing keeps later calls on the startFloatingOrTip path.
        if (!DesktopFloatManager.getInstance().isHandledDesktopFloat()
                && !DesktopFloatManager.getInstance().isOpenDesktopFloat()) {
            //防止多次显示
            SdkLog.info(TAG,"handleFirstTip  show  first dialog");
            showTipDialog(false);
            DesktopFloatManager.getInstance().setHandledDesktopFloat(true);
        }else {
            //非首次打开，直接走剩余逻辑即可
            startFloatingOrTip();
        }
    }

    private void startFloatingOrTip() {
        if (!DesktopFloatManager.getInstance().isOpenDesktopFloat()) {
            //浮窗功能已经关闭，不做任何逻辑
            return;
        }

        // With permission, the service is started on the application context; without it, the
        // guide-mode dialog is offered, still subject to the firstRun limit.
        if (DesktopFloatPermission.hasFloatPermission()) {
            Intent intent = new Intent(getAppContext(), FloatingService.class);
            getAppContext().startService(intent);
        } else {
            //没有桌面浮窗权限
            SdkLog.info(TAG,"go more and show tip dialog");
            showTipDialog(true);
        }
    }

    /**
     * Does nothing once a dialog has been shown, so neither mode can produce a second dialog from
     * this instance.
     */
    private void showTipDialog(boolean guideMode) {
        if (!firstRun) {
            return;
        }
        tipDialog = new DesktopFloatHintDialog(getActivityContext(),guideMode);
        tipDialog.setSource(REQUEST_CODE);
        tipDialog.show();
        firstRun = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a still-visible dialog so its window does not outlive the destroyed activity.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }


    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {
        
    }

    @Override
    public void onStop() {
        
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }
    @Override
    public void selectTab(int index) {

    }
}
