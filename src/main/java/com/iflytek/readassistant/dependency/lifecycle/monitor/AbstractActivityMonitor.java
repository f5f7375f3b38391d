/*
 * Base for the activity monitors. It owns an ActivityTaskCache that maps activity class names to
 * their last lifecycle step, and registers itself as that cache's listener. It turns the cache's
 * foreground and background callbacks into AppVisibility posts on the MONITOR event bus.
 * Subclasses feed lifecycle steps into the cache and call postEvent to publish an ActivityEvent
 * for each step.
 */
package com.iflytek.readassistant.dependency.lifecycle.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.log.SdkLog;

/**
 * @description Activity监控抽象类，维护activity状态缓存并发送生命周期及前后台事件
 *
 *
 *
 */

abstract class AbstractActivityMonitor implements ActivityTaskCache.ActivityTaskListener {

    private ActivityTaskCache taskCache;

    public AbstractActivityMonitor(Application application) {
        // The application argument is not used here; each subclass decides how lifecycle steps
        // reach it.
        taskCache = new ActivityTaskCache(this);

    }

    protected ActivityTaskCache getTaskCache() {
        return this.taskCache;
    }


    protected final boolean isAppBackground() {
        if (taskCache != null) {
            return taskCache.isAppBackground();
        }
        return false;
    }

    /**
     * A null name returns null without touching the cache; any other name goes to
     * ActivityTaskCache.getState.
     */
    protected final ActivityLifecycle getActivityState(String activity) {
        if (activity != null) {
            return taskCache.getState(activity);
        }
        return null;
    }

    protected void clearTasks() {
        if (taskCache != null) {
            taskCache.clear();
        }
    }

    protected abstract String getTag();

    /**
     * 处理生命周期监听
     */
    protected abstract void handleLifecycle(ActivityLifecycle lifecycle, Activity activity);

    /**
     *
     * 发送事件,将生命周期与activity的context一起发送
     */
    protected final void postEvent(ActivityLifecycle lifecycle, Context context) {
        // Nothing is posted when either argument is null.
        if (lifecycle == null || context == null) {
            return;
        }
        ActivityEvent event = new ActivityEvent(lifecycle, context);
        EventBusManager.getEventBus(EventBusType.MONITOR).post(event);
    }

    @Override
    public void onAppBackground() {
        SdkLog.debug(getTag(), "onAppBackground");
        EventBusManager.getEventBus(EventBusType.MONITOR).post(AppVisibility.background);
    }

    @Override
    public void onAppForeground() {
        SdkLog.debug(getTag(), "onAppForeground");
        EventBusManager.getEventBus(EventBusType.MONITOR).post(AppVisibility.foreground);
    }


}
