/*
 * Schedules a global-configuration check once the splash state event arrives. It listens on the
 * external event bus, and for each SplashState it posts a GlobalConfigTask to the main handler.
 * That task calls GlobalConfigHelper.checkGlobalConfig when it runs.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.splash.a.SplashState;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.log.SdkLog;

/**
 * Description：启动app请求全局配置接口 <br>
 */
public class HomeGlobalConfigHelper extends HomeHelper {
    /**
     * log tag
     */
    private static final String TAG = "HomeGlobalConfigHelper";

    private static final int DELAY_MS = 500;

    public HomeGlobalConfigHelper(ContextHolder contextHolder) {
        super(contextHolder);
    }

    @Override
    protected void onInit() {
        // Registering here is what lets onEventMainThread receive SplashState; once onPrepare
        // unregisters, no further checks are scheduled.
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
        return TAG;
    }

    /**
     * Accepts any object posted on the external bus and ignores everything except SplashState.
     * Each SplashState received posts its own task, so two events schedule two checks.
     */
    public void onEventMainThread(Object event) {
        SdkLog.debug(getLogTag(), "onEventMainThread event = " + event);
        if (event != null && event instanceof SplashState) {
            try {
                // The task is posted to the main handler with a 1500 ms delay, so
                // checkGlobalConfig runs on the main thread.
                TaskRunner.getMainHandler().postDelayed(new GlobalConfigTask(this), 1500L);
            } catch (Exception e) {
                // A failure to post is logged and swallowed, so the handler does not throw and the
                // check is not retried.
                SdkLog.debugWithThrowable(TAG, "executeAfterShieldDismiss error happened", e);
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onNewIntent(Intent intent) {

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
    public void selectTab(int index) {

    }


}
