/*
 * Monitor for API 14 and up. It registers itself for Application.ActivityLifecycleCallbacks in its
 * constructor, so the system reports each activity's lifecycle. Each callback logs the activity
 * class, records the step in the task cache and posts an ActivityEvent. Only onResume and onStop
 * also make the cache recompute and announce foreground or background. onSaveInstanceState is
 * ignored, and handleLifecycle is empty because steps arrive through the callbacks rather than
 * through ActivityMonitor.dispatchLifecycle.
 */
package com.iflytek.readassistant.dependency.lifecycle.monitor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.iflytek.ys.core.log.SdkLog;

/**
 * @description 该实现采用API14 -> android.app.Application.ActivityLifecycleCallbacks
 *              在构造时注册
 *
 *
 *
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class ActivityLifeMonitor extends AbstractActivityMonitor implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ActivityLifeMonitor";


    public ActivityLifeMonitor(Application application) {
        super(application);
        // With a null application no callbacks are registered, so the cache stays empty and
        // isAppBackground reports false.
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    protected void handleLifecycle(ActivityLifecycle lifecycle, Activity activity) {

    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity != null) {
            SdkLog.debug(TAG, "onActivityCreated activity = " + activity.getClass().getName());
            dispatchActivityEvent(false, activity, ActivityLifecycle.onCreate);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity != null) {
            SdkLog.debug(TAG, "onActivityStarted activity = " + activity.getClass().getName());
            dispatchActivityEvent(false, activity, ActivityLifecycle.onStart);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != null) {
            SdkLog.debug(TAG, "onActivityResumed activity = " + activity.getClass().getName());
            dispatchActivityEvent(true, activity, ActivityLifecycle.onResume);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity != null) {
            SdkLog.debug(TAG, "onActivityPaused activity = " + activity.getClass().getName());
            dispatchActivityEvent(false, activity, ActivityLifecycle.onPause);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity != null) {
            SdkLog.debug(TAG, "onActivityStopped activity = " + activity.getClass().getName());
            dispatchActivityEvent(true, activity, ActivityLifecycle.onStop);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        //缓存数据时调用到这里，不作处理
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity != null) {
            SdkLog.debug(TAG, "onActivityDestroyed activity = " + activity.getClass().getName());
            // The onDestory step removes the activity's entry from the cache instead of storing
            // it.
            dispatchActivityEvent(false, activity, ActivityLifecycle.onDestory);
        }
    }

    /**
     * The cache is keyed by class name, so two live instances of one class share a single entry
     * and the latest step wins. notifyState is true only for onResume and onStop. For example,
     * once activity A stops and no other entry is still visible, the cache calls onAppBackground.
     */
    private void dispatchActivityEvent(boolean notifyState, Activity activity, ActivityLifecycle lifecycle) {
        //更新状态
        if (getTaskCache() != null) {
            getTaskCache().updateState(activity.getClass().getName(), lifecycle);
            //通过生命周期判断应用处于前台还是后台
            if (notifyState) {
                getTaskCache().notifyAppState();
            }
        }
        //发送生命周期
        postEvent(lifecycle, activity);
    }


}
