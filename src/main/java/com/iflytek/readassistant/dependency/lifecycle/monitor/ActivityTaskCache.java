/*
 * Keeps the last lifecycle step of each activity in a ConcurrentHashMap keyed by class name, and
 * derives app visibility from it. An entry counts as visible in any state other than onPause,
 * onStop or onDestory. The monitors call updateState for each step and then notifyAppState, which
 * reports foreground or background to the listener. An empty map is neither foreground nor
 * background, so notifyAppState stays silent in that case.
 */
package com.iflytek.readassistant.dependency.lifecycle.monitor;

import android.text.TextUtils;

import com.iflytek.ys.core.log.SdkLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @description 用于监控activity状态的管理类，并通过处理逻辑判断app是否在后台
 *
 *
 *
 */
class ActivityTaskCache {
    private static final String TAG = "ActivityTask";

    private ConcurrentHashMap<String, ActivityLifecycle> activityStates;

    /**
     * The owning monitor. If it is null, notifyAppState computes the state but reports nothing.
     */
    private ActivityTaskListener listener;

    ActivityTaskCache(ActivityTaskListener listener) {
        activityStates = new ConcurrentHashMap<String, ActivityLifecycle>();
        this.listener = listener;
    }

    /**
     * 通知app前后台变化
     */
    void notifyAppState() {
        // Foreground wins whenever any entry is visible. Background is reported only when the map
        // is non-empty and no entry is visible. For example, {Main: onStop, Detail: onResume}
        // gives foreground, while {Main: onStop} gives background. A report is sent on every call,
        // even when the state has not changed.
        if (isAppForeground()) {
            if (listener != null) {
                listener.onAppForeground();
            }
        } else if (isAppBackground()) {
            if (listener != null) {
                listener.onAppBackground();
            }
        }
    }

    /**
     * 回调接口，用于通知app前后台变化
     */
    interface ActivityTaskListener {
        void onAppBackground();

        void onAppForeground();
    }

    /**
     * 通过activity name 获取该activity的生命周期
     */
    ActivityLifecycle getState(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            SdkLog.info(TAG, "activityName is empty");
            return null;
        } else if (activityStates == null || activityStates.isEmpty()) {
            SdkLog.info(TAG, "task is empty");
            return null;
        } else if (activityStates.containsKey(activityName)) {
            //缓存有就返回当前activity的生命周期
            return activityStates.get(activityName);
        } else {
            return null;
        }
    }

    /**
     * 通过activity name 更新该activity的生命周期
     */
    void updateState(String activityName, ActivityLifecycle lifecycle) {
        // Null or empty names and null steps are ignored.
        if (TextUtils.isEmpty(activityName) || lifecycle == null) {
            SdkLog.info(TAG, "update but activityName or lifecycle is empty");
            return;
        } else if (activityStates == null) {
            activityStates = new ConcurrentHashMap<String, ActivityLifecycle>();
        }
        // Storing nothing for onDestory means destroyed activities stop counting, and the map can
        // become empty again.
        if (lifecycle.equals(ActivityLifecycle.onDestory)) {
            //当activity退出时将该activity从缓存中移除
            if (activityStates.containsKey(activityName)) {
                activityStates.remove(activityName);
            }
        } else {
            //更新activity生命周期
            activityStates.put(activityName, lifecycle);
        }
    }

    /**
     * app是否在后台，遍历缓存获取当前appactivity的生命周期
     */
    boolean isAppBackground() {
        // An empty map returns false, so an app with no recorded activities is not treated as
        // background.
        if (activityStates == null || activityStates.isEmpty()) {
            SdkLog.info(TAG, "isAppBackground cache is empty");
            return false;
        }
        boolean isBackground = true;
        for (ActivityLifecycle value : activityStates.values()) {
            if (value != null && isVisibleState(value)) {
                isBackground = false;
                break;
            }
        }
        return isBackground;

    }

    /**
     * app是否在前台，遍历缓存获取当前appactivity的生命周期
     */
    boolean isAppForeground() {
        if (activityStates == null || activityStates.isEmpty()) {
            SdkLog.info(TAG, "isAppBackground cache is empty");
            return false;
        }
        boolean isForeground = false;
        for (ActivityLifecycle value : activityStates.values()) {
            if (value != null && isVisibleState(value)) {
                isForeground = true;
                break;
            }
        }
        return isForeground;

    }

    /**
     * 判断当前activity是否处于可见状态
     */
    boolean isVisibleState(ActivityLifecycle value) {
        // Any step other than these three, such as onCreate, onStart or onResume, counts as
        // visible.
        return !value.equals(ActivityLifecycle.onStop)
                && !value.equals(ActivityLifecycle.onPause)
                && !value.equals(ActivityLifecycle.onDestory);
    }

    /**
     * 清除缓存方法
     */
    void clear() {
        if (activityStates != null && !activityStates.isEmpty()) {
            activityStates.clear();
        }
    }
}
