/*
 * Base for the activity monitors. It owns an ActivityMap that stores each activity's latest
 * lifecycle stage and calls back here when the app is judged foreground or background. Subclasses
 * push stages into getTask() and call sendEvent, which posts an EventActivity on the MONITOR bus.
 * The app-state callbacks post EventAppState values on the same bus.
 */
package com.iflytek.readassistant.dependency.monitor.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.util.log.Logging;

abstract class AbsMonitorImpl implements ActivityMap.OnLifeCycleCallback {

	/**
	 * Passing this makes the map invoke onAppBackground and onAppForeground below.
	 */
	private ActivityMap mActivityTask = new ActivityMap(this);

	protected abstract void onActivityEvent(ActivityLifeCycle lifeCycle, Activity activity);

	protected abstract String getTAG();

	public AbsMonitorImpl(Application app) {

	}

	protected ActivityMap getTask() {
		return mActivityTask;
	}

	protected final boolean isAppBackground() {
		return mActivityTask != null && mActivityTask.isAppBackground();
	}

	/**
	 * Returns null for a null name, for an unknown activity, and for one already destroyed, since
	 * destroyed entries are removed.
	 */
	protected final ActivityLifeCycle getActivityState(String activityName) {
		if (activityName != null) {
			return mActivityTask.getActivityCycle(activityName);
		}
		return null;
	}

	protected void unMonitor() {
		if (mActivityTask != null) {
			mActivityTask.clear();
		}
	}

	/**
	 * Drops the event when either argument is null, so subscribers never get a half-filled
	 * EventActivity.
	 */
	protected final void sendEvent(ActivityLifeCycle lifeCycle, Context context) {
		if (lifeCycle == null || context == null) {
			return;
		}
		EventActivity activity = new EventActivity(lifeCycle, context);
		EventBusManager.getEventBus(EventBusType.MONITOR).post(activity);
	}

	@Override
	public void onAppBackground() {
		Logging.d(getTAG(), "onAppBackground");
		EventBusManager.getEventBus(EventBusType.MONITOR).post(EventAppState.background);
	}

	@Override
	public void onAppForeground() {
		Logging.d(getTAG(), "onAppForeground");
		EventBusManager.getEventBus(EventBusType.MONITOR).post(EventAppState.foreground);
	}
}
