/*
 * Monitor for platforms below API 14, where lifecycle steps arrive only through
 * ActivityMonitor.dispatchLifecycle. For each step it records the state in the task cache,
 * rechecks foreground or background after onResume and onStop, and posts an ActivityEvent. This is
 * the same sequence ActivityLifeMonitor follows.
 */
package com.iflytek.readassistant.dependency.lifecycle.monitor;

import android.app.Activity;
import android.app.Application;

import com.iflytek.ys.core.log.SdkLog;

/**
 * @description SDK小于14时使用的实现，生命周期由ActivityMonitor.dispatchLifecycle分发
 * @attention 注意：<h1>消息发送订阅需要编写订阅方法，不订阅的话无法接收消息，具体可参考EventBus</h1>
 *
 *
 */
class ActivityMonitorImpl extends AbstractActivityMonitor {

    private static final String TAG = "MonitorImpl";

    public ActivityMonitorImpl(Application application) {
        super(application);
    }

    @Override
    protected void handleLifecycle(ActivityLifecycle lifecycle, Activity activity) {
        // A null lifecycle or activity is logged and dropped, so nothing is cached or posted.
        if (lifecycle == null || activity == null) {
            SdkLog.info(TAG, "lifecycle or activityName is empty");
            return;
        }
        if (getTaskCache() != null) {
            //更新状态
            getTaskCache().updateState(activity.getClass().getName(), lifecycle);
            //通过生命周期判断应用处于前台还是后台
            if (lifecycle.equals(ActivityLifecycle.onStop) || lifecycle.equals(ActivityLifecycle.onResume)) {
                getTaskCache().notifyAppState();
            }
        }
        //发送生命周期
        postEvent(lifecycle, activity);
    }

    @Override
    protected String getTag() {
        return TAG;
    }


}
