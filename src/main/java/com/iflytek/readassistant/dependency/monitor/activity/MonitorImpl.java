/*
 * Monitor for SDK levels below 14, driven by events passed in through
 * ActivityMonitor.onActivityEvent instead of platform callbacks. Each event updates the activity's
 * entry, re-evaluates app state on onResume and onStop only, and then goes to the bus.
 */
package com.iflytek.readassistant.dependency.monitor.activity;

import android.app.Activity;
import android.app.Application;

import com.iflytek.ys.core.util.log.Logging;

class MonitorImpl extends AbsMonitorImpl {

    private final static String TAG = "MonitorImpl";

    public MonitorImpl(Application app) {
        super(app);
    }

    @Override
    protected void onActivityEvent(ActivityLifeCycle lifeCycle, Activity activity) {
        if (lifeCycle == null || activity == null) {
            Logging.i(TAG, "lifecycle or activityName is empty");
            return;
        }
        if (getTask() != null) {
            getTask().update(activity.getClass().getName(), lifeCycle);

            // Because only these two stages trigger the check, an onPause alone updates the map
            // without posting an app state.
            if (lifeCycle.equals(ActivityLifeCycle.onStop) || lifeCycle.equals(ActivityLifeCycle.onResume)) {
                getTask().checkAppState();
            }
        }

        sendEvent(lifeCycle, activity);
    }

    @Override
    protected String getTAG() {
        return TAG;
    }

}
