/*
 * Event posted on the MONITOR bus for each recorded lifecycle change, pairing the stage with the
 * Context of the activity it belongs to.
 */
package com.iflytek.readassistant.dependency.monitor.activity;

import android.content.Context;

public final class EventActivity {

	private ActivityLifeCycle mLifeCycle;
	/**
	 * Holds the activity itself as a Context, so any subscriber that keeps the event keeps that
	 * activity reachable.
	 */
	private Context mActivityContext;
	
	public EventActivity(ActivityLifeCycle lifeCycle, Context context){
		this.mLifeCycle = lifeCycle;
		this.mActivityContext = context;
	}
	
	public ActivityLifeCycle getLifeCycle() {
		return mLifeCycle;
	}
	public void setLifeCycle(ActivityLifeCycle mLifeCycle) {
		this.mLifeCycle = mLifeCycle;
	}
	public Context getActivityContext() {
		return mActivityContext;
	}
	public void setActivityContext(Context mActivityContext) {
		this.mActivityContext = mActivityContext;
	}
}
