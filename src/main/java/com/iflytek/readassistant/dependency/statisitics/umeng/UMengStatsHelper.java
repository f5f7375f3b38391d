/*
 * Routes app analytics to the UMeng MobclickAgent SDK through one lazily created instance. init()
 * disables the SDK's uncaught-exception capture and registers the helper on the MONITOR event bus;
 * only after that do activity onResume and onPause events reach onEventMainThread and become
 * page-stat calls. The record methods send click events, with optional extras or an int value, on
 * demand. Each SDK call is wrapped so that an Exception is logged at debug level and swallowed
 * rather than thrown to the caller.
 */
package com.iflytek.readassistant.dependency.statisitics.umeng;

import android.content.Context;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.monitor.activity.ActivityLifeCycle;
import com.iflytek.readassistant.dependency.monitor.activity.EventActivity;
import com.iflytek.ys.core.util.log.Logging;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UMengStatsHelper {
    private static final String TAG = "UMengStatsHelper";
    private static final boolean FORCE_OPEN = true;
    private static final boolean isDebugVersion = Logging.isDebugLogging();

    private static UMengStatsHelper mInstance = null;

    /**
     * Double-checked creation: the outer test skips the lock once an instance exists, the inner
     * one stops two threads that both saw null from each building one.
     */
    public static UMengStatsHelper getInstance() {
        if (mInstance == null) {
            synchronized (UMengStatsHelper.class) {
                if (mInstance == null) {
                    mInstance = new UMengStatsHelper();
                }
            }
        }
        return mInstance;
    }

    private UMengStatsHelper() {
    }

    public void init() {
        Logging.d(TAG, "init()");
        try {
            // Passing false keeps the SDK from collecting uncaught exceptions itself.
            MobclickAgent.setCatchUncaughtExceptions(false);
        } catch (Exception e) {
            Logging.d(TAG, "init() failed", e);
        }

        //统一监听页面事件
        EventBusManager.register(this, EventBusType.MONITOR);
    }

    private void handleOnResume(Context context) {
        Logging.d(TAG, "handleOnResume()");
        //页面统计
        try {
            // Pairs with MobclickAgent.onPause in handleOnPause for the same activity context.
            MobclickAgent.onResume(context);
        } catch (Exception e) {
            Logging.d(TAG, "handleOnResume() failed", e);
        }
    }

    private void handleOnPause(Context context) {
        Logging.d(TAG, "handleOnPause()");
        try {
            MobclickAgent.onPause(context);
        } catch (Exception e) {
            Logging.d(TAG, "handleOnPause() failed", e);
        }
    }

    /**
     * The only lifecycle handler not fed by the event bus, so callers must invoke it themselves
     * before the process ends.
     */
    public void handleProcessKill(Context context) {
        Logging.d(TAG, "handleProcessKill()");
        try {
            MobclickAgent.onKillProcess(context);
        } catch (Exception e) {
            Logging.d(TAG, "handleProcessKill() failed", e);
        }
    }

    /**
     * 记录点击事件
     */
    public void recordEvent(Context context, String eventId) {
        Logging.d(TAG, "recordEvent()| eventId= " + eventId);
        try {
            // The application context is passed instead of the caller's, which may be an activity.
            MobclickAgent.onEvent(context.getApplicationContext(), eventId);
        } catch (Exception e) {
            Logging.d(TAG, "recordEvent() failed", e);
        }
    }

    /**
     * 记录带参数的点击事件
     */
    @SuppressWarnings("rawtypes")
    public void recordEventValue(Context context, String eventId, HashMap extra) {
        Logging.d(TAG, "recordEventValue()| eventId= " + eventId + " extra= "
                + extra);
        try {
            // A null map becomes an empty HashMap, so recordEventValue(ctx, id, null) still sends
            // the event with no attributes.
            MobclickAgent.onEvent(context, eventId, extra == null ? new HashMap() : extra);
        } catch (Exception e) {
            Logging.d(TAG, "recordEventValue() failed", e);
        }
    }

    /**
     * 记录 事件
     */
    public void recordEventValue(Context context, String eventId, HashMap<String, String> extra,
            int value) {
        Logging.d(TAG, "recordEventValue()| eventId= " + eventId + " value= "
                + value + " extra= " + extra);
        try {
            // Unlike the overload above, extra is handed over unchanged, null included.
            MobclickAgent.onEventValue(context, eventId, extra, value);
        } catch (Exception e) {
            Logging.d(TAG, "recordEventValue() failed", e);
        }
    }

    public void onEventMainThread(Object event) {
        if (event == null) {
            return;
        }
        if (event instanceof EventActivity) {
            EventActivity eventActivity = (EventActivity) event;

            Logging.d(TAG,
                    "onEventMainThread lifecycle = " + eventActivity.getLifeCycle()
                            + " activityName = " + eventActivity.getActivityContext());
            // Only onPause and onResume are forwarded; other lifecycle states and
            // non-EventActivity events fall through with no effect.
            if (eventActivity.getLifeCycle().equals(ActivityLifeCycle.onPause)) {
                handleOnPause(eventActivity.getActivityContext());
            } else if (eventActivity.getLifeCycle().equals(ActivityLifeCycle.onResume)) {
                handleOnResume(eventActivity.getActivityContext());
            }
        }
    }
}
