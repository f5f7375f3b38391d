/*
 * Process-wide entry point for activity lifecycle state. init creates the single instance, which
 * builds an ActivityLifeMonitor on API 14 and up or an ActivityMonitorImpl below it; getInstance
 * returns null until init has run. Background and per-activity queries and clear are handed to
 * that monitor. dispatchLifecycle forwards manually reported steps only below API 14.
 */
package com.iflytek.readassistant.dependency.lifecycle.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.ys.core.log.SdkLog;

/**
 * ActivityMonitor，监听activity生命周期及app前后台状态
 */
public final class ActivityMonitor {

    private static final String TAG = "ActivityMonitor";

    private static ActivityMonitor instance;

    private AbstractActivityMonitor monitor;

    private int sdkVersion;

    //ActivityMonitor 初始化方法,需要在ActivityMonitor开始使用之前执行
    public static void init(Application application) {
        if (instance == null) {
            synchronized (ActivityMonitor.class) {
                // Once instance is set, later calls to init do nothing.
                instance = new ActivityMonitor(application);
            }
        }
    }

    /**
     * 获取monitor实例
     */
    public static ActivityMonitor getInstance() {
        return instance;
    }

    //private 构造函数,不允许手动实例化，需要调用ActivityMonitor.init方法
    private ActivityMonitor(Application application) {
        createMonitor(application);
    }

    /**
     * 生命周期分发处理，仅在SDK小于14时生效
     */
    public void dispatchLifecycle(ActivityLifecycle lifecycle, Activity activity) {
        // On API 14 and above the call is dropped, since ActivityLifeMonitor already receives
        // these steps from the system.
        if (isSdkBelow14()) {
            monitor.handleLifecycle(lifecycle, activity);
        }
    }

    /**
     * app是否在后台，通过父类获取
     */
    public boolean isAppBackground() {
        if (monitor != null) {
            return monitor.isAppBackground();
        }
        return false;
    }

    /**
     * 判断sdk是否小于14
     */
    private boolean isSdkBelow14() {
        return sdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }


    public ActivityLifecycle getActivityState(String activity) {
        // A null or empty name returns null before the monitor is consulted.
        if (TextUtils.isEmpty(activity)) {
            SdkLog.info(TAG, "getActivityState activityName is empty");
            return null;
        }
        if (monitor != null) {
            return monitor.getActivityState(activity);
        } else {
            return null;
        }
    }

    /**
     * 清空ActivityMonitor
     */
    public void clear() {
        if (monitor != null) {
            monitor.clearTasks();
        }
    }


    /**
     * 根据SDK版本创建对应实例
     */
    private AbstractActivityMonitor createMonitor(Application application) {
        // sdkVersion must be set before isSdkBelow14 is read. The chosen monitor is stored in the
        // field here, and every other method uses that field.
        sdkVersion = Build.VERSION.SDK_INT;
        if (isSdkBelow14()) {
            SdkLog.debug(TAG, "ActivityMonitor create monitorImpl");
            //由外部分发生命周期，自行实现前后台判断
            monitor = new ActivityMonitorImpl(application);
        } else {
            SdkLog.debug(TAG, "ActivityMonitor create monitorImplSdk14");
            //通过ActivityLifecycleCallbacks获取前后台状态
            monitor = new ActivityLifeMonitor(application);
        }
        return monitor;
    }


}
