/*
 * Wraps MobclickAgent analytics calls behind a lazily created singleton, and wraps each call in a
 * try/catch so exceptions from the library are logged at debug level instead of propagating. init
 * turns off the library's uncaught-exception capture and registers the instance on the MONITOR
 * event bus. After that, onEventMainThread turns ActivityEvent pause and resume notifications into
 * onPause and onResume reports. Custom events go through recordEvent and the two recordEventValue
 * overloads, and handleProcessKill reports process exit.
 */
package com.iflytek.readassistant.dependency.statisitics.umeng2;

import android.content.Context;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.lifecycle.monitor.ActivityEvent;
import com.iflytek.readassistant.dependency.lifecycle.monitor.ActivityLifecycle;
import com.iflytek.ys.core.log.SdkLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * UMeng 统计辅助类
 */
public class UMengStatsHelper {
    private static final String TAG = "UMengStatsHelper";
    /**
     * A compile-time true constant, so every early return guarded by it is never taken; setting it
     * to false turns each method into a no-op.
     */
    private static final boolean ENABLED = true;
    private static final boolean LOG_ENABLED = SdkLog.isEnabled();

    private static UMengStatsHelper instance;

    private UMengStatsHelper() {
    }

    /**
     * Double-checked creation: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads from each creating one.
     */
    public static UMengStatsHelper getInstance() {
        if (instance == null) {
            synchronized (UMengStatsHelper.class) {
                if (instance == null) {
                    instance = new UMengStatsHelper();
                }
            }
        }
        return instance;
    }

    public void init() {
        if (!ENABLED) {
            return;
        }
        SdkLog.debug(TAG, "init()");
        // 关闭友盟捕获异常的方法
        try {
            MobclickAgent.setCatchUncaughtExceptions(false);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "init() failed", e);
        }

        // This registration on the MONITOR bus is what lets onEventMainThread receive activity
        // events, so resume and pause reporting depends on init having run.
        EventBusManager.register(this, EventBusType.MONITOR);
    }

    /**
     * 界面显示回调
     */
    private void handleOnResume(Context context) {
        if (!ENABLED) {
            return;
        }
        SdkLog.debug(TAG, "handleOnResume()");
        try {
            MobclickAgent.onResume(context);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "handleOnResume() failed", e);
        }

    }

    /**
     * 界面隐藏回调
     */
    private void handleOnPause(Context context) {
        if (!ENABLED) {
            return;
        }
        SdkLog.debug(TAG, "handleOnPause()");
        try {
            MobclickAgent.onPause(context);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "handleOnPause() failed", e);
        }
    }

    /**
     * 系统退出时结束进程的回调
     */
    public void handleProcessKill(Context context) {
        if (!ENABLED) {
            return;
        }
        SdkLog.debug(TAG, "handleProcessKill()");
        try {
            MobclickAgent.onKillProcess(context);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "handleProcessKill() failed", e);
        }
    }

    /**
     * 自定义事件（计数）
     */
    public void recordEvent(Context context, String eventId) {
        if (!ENABLED) {
            return;
        }
        SdkLog.debug(TAG, "recordEvent()| eventId= " + eventId);
        try {
            // Calls getApplicationContext, so a null context throws NullPointerException here,
            // which the catch below logs.
            MobclickAgent.onEvent(context.getApplicationContext(), eventId);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "recordEvent() failed", e);
        }
    }

    /**
     * 自定义事件（扩展属性）
     * eg：
     * HashMap<String, String> map = new HashMap<String, String>();
     * map.put("type", "voice");
     */
    public void recordEventValue(Context context, String eventId, HashMap extra) {
        if (!ENABLED) {
            return;
        }
        SdkLog.debug(TAG, "recordEventValue()| eventId= " + eventId + " extra= " + extra);
        try {
            // A null extra is replaced by an empty map, so the library call always receives a map.
            MobclickAgent.onEvent(context, eventId, extra == null ? new HashMap() : extra);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "recordEventValue() failed", e);
        }
    }

    /**
     * 自定义事件（标签和值）
     */
    public void recordEventValue(Context context, String eventId, HashMap<String, String> map, int value) {
        if (!ENABLED) {
            return;
        }
        SdkLog.debug(TAG, "recordEventValue()| eventId= " + eventId + " value= " + value + " extra= " + map);
        try {
            // Unlike the overload above, a null map is passed through unchanged.
            MobclickAgent.onEventValue(context, eventId, map, value);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "recordEventValue() failed", e);
        }
    }

    public void onEventMainThread(Object event) {
        if (!ENABLED) {
            return;
        }
        if (event != null) {
            if (event instanceof ActivityEvent) {
                ActivityEvent e = (ActivityEvent) event;
                SdkLog.debug(TAG, "onEventMainThread lifecycle = " + e.getLifecycle() + " activityName = " + e.getContext());
                // Only the onPause and onResume lifecycles are handled; any other lifecycle value,
                // and any event that is not an ActivityEvent, is ignored.
                if (e.getLifecycle().equals(ActivityLifecycle.onPause)) {
                    handleOnPause(e.getContext());
                } else if (e.getLifecycle().equals(ActivityLifecycle.onResume)) {
                    handleOnResume(e.getContext());
                }
            }
        }
    }

}
