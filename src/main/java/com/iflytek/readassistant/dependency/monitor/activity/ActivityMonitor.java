/*
 * Process-wide entry point for activity state, created once with the Application. At construction
 * it reads the SDK level and picks an implementation. Below 14 it uses MonitorImpl, which must be
 * fed events through onActivityEvent. From 14 it uses MonitorImplSDK14, which registers for
 * platform lifecycle callbacks. Queries delegate to that implementation and fall back to false or
 * null when none exists.
 */
package com.iflytek.readassistant.dependency.monitor.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logging;

public final class ActivityMonitor {

    private AbsMonitorImpl mMonitorImpl;

    /**
     * Stays 0 until getMonitor reads Build.VERSION.SDK_INT, and isLessSDK14 depends on that order.
     */
    private int mVersionCode = 0;

    private static final String TAG = "ActivityMonitor";
    private static ActivityMonitor mInstance = null;

    /**
     * Must run before getInstance, which otherwise returns null. A call made once an instance
     * exists keeps the existing one.
     */
    public static void createInstance(Application app) {
        if (mInstance == null) {
            synchronized (ActivityMonitor.class) {
                mInstance = new ActivityMonitor(app);
            }
        }
    }

    public static ActivityMonitor getInstance() {
        return mInstance;
    }

    private ActivityMonitor(Application app) {
        getMonitor(app);

    }

    /**
     * Forwarded only below SDK 14. On newer levels the platform callbacks already feed the
     * monitor, so manual calls are ignored.
     */
    public void onActivityEvent(ActivityLifeCycle lifeCycle, Activity activity) {

        if (isLessSDK14()) {
            mMonitorImpl.onActivityEvent(lifeCycle, activity);
        }
    }

    public boolean isAppBackground() {
        boolean state = false;
        if (mMonitorImpl != null) {
            state = mMonitorImpl.isAppBackground();
        }
        return state;
    }

    private boolean isLessSDK14() {
        if (mVersionCode < 14) {
            return true;
        }
        return false;
    }

    public ActivityLifeCycle getActivityState(String activity) {
        if (TextUtils.isEmpty(activity)) {
            Logging.i(TAG, "getActivityState activityName is empty");
            return null;
        }
        ActivityLifeCycle lifeCycle = null;
        if (mMonitorImpl != null) {
            lifeCycle = mMonitorImpl.getActivityState(activity);
        }
        return lifeCycle;
    }

    public void destory() {
        if (mMonitorImpl != null) {
            mMonitorImpl.unMonitor();
        }
    }

    private AbsMonitorImpl getMonitor(Application app) {
        mVersionCode = Build.VERSION.SDK_INT;
        if (isLessSDK14()) {
            Logging.d(TAG, "ActivityMonitor create monitorImpl");
            mMonitorImpl = new MonitorImpl(app);
        } else {
            Logging.d(TAG, "ActivityMonitor create monitorImplSdk14");
            mMonitorImpl = new MonitorImplSDK14(app);
        }
        return mMonitorImpl;
    }
}
