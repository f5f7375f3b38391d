/*
 * A plain holder pairing a lifecycle step with the Context it came from.
 * AbstractActivityMonitor.postEvent builds one per step and posts it on the MONITOR bus, and both
 * fields can be replaced through setters.
 */
package com.iflytek.readassistant.dependency.lifecycle.monitor;

import android.content.Context;

/**
 * activity 事件实体类
 */
public final class ActivityEvent {

    private ActivityLifecycle lifecycle;

    private Context context;

    public ActivityEvent(ActivityLifecycle lifecycle, Context context) {
        this.lifecycle = lifecycle;
        this.context = context;
    }

    public ActivityLifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(ActivityLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
