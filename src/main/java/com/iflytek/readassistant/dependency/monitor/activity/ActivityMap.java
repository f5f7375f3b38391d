/*
 * Keeps the latest lifecycle stage of each tracked activity in a concurrent map and derives the
 * app's foreground or background state from it. update records a stage, or removes the entry on
 * onDestory. checkAppState then evaluates the map and invokes the callback. The app is foreground
 * when any entry is in a visible stage. With an empty map neither state holds, so no callback
 * fires.
 */
package com.iflytek.readassistant.dependency.monitor.activity;

import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logging;

import java.util.concurrent.ConcurrentHashMap;

class ActivityMap {

	private static final String TAG = "ActivityTask";

	/**
	 * Keyed by activity class name, so two instances of one class share an entry and the later
	 * event overwrites the earlier.
	 */
	private ConcurrentHashMap<String, ActivityLifeCycle> mActivityTask =
			new ConcurrentHashMap<String, ActivityLifeCycle>();

	private OnLifeCycleCallback mCallback;

	interface OnLifeCycleCallback {

		void onAppBackground();

		void onAppForeground();
	}

	ActivityMap(OnLifeCycleCallback callback) {
		this.mCallback = callback;

	}

	/**
	 * Calls back on every call where a state holds, not only when the state changes. Example:
	 * {Main: onStop, Detail: onResume} gives foreground; {Main: onStop} alone gives background.
	 */
	void checkAppState() {

		if (isAppForeground()) {
			if (mCallback != null) {
				mCallback.onAppForeground();
			}
		} else if (isAppBackground()) {
			if (mCallback != null) {
				mCallback.onAppBackground();
			}
		}
	}

	ActivityLifeCycle getActivityCycle(String activityName) {

		if (TextUtils.isEmpty(activityName)) {
			Logging.i(TAG, "activityName is empty");
			return null;
		}
		if (mActivityTask == null || mActivityTask.isEmpty()) {
			Logging.i(TAG, "task is empty");
			return null;
		}
		if (mActivityTask.containsKey(activityName)) {
			return mActivityTask.get(activityName);
		}
		return null;
	}

	void update(String activityName, ActivityLifeCycle lifecycle) {

		if (TextUtils.isEmpty(activityName) || lifecycle == null) {
			Logging.i(TAG, "update but activityName or lifecycle is empty");
			return;
		}

		if (mActivityTask == null) {
			mActivityTask = new ConcurrentHashMap<String, ActivityLifeCycle>();
		}
		// Destroyed activities are removed, not stored, so the map holds only activities that have
		// not reached onDestory.
		if (lifecycle.equals(ActivityLifeCycle.onDestory)) {
			if (mActivityTask.containsKey(activityName)) {
				mActivityTask.remove(activityName);
			}
			return;
		}
		mActivityTask.put(activityName, lifecycle);
	}

	/**
	 * True only for a non-empty map in which no entry is in a visible stage; an empty map yields
	 * false.
	 */
	boolean isAppBackground() {
		if (mActivityTask == null || mActivityTask.isEmpty()) {
			Logging.i(TAG, "isAppBackground cache is empty");
			return false;
		}
		boolean isBackground = true;

		for (ActivityLifeCycle lifeCycle : mActivityTask.values()) {

			if (lifeCycle == null) {
				continue;
			}
			boolean isForeground = isActivityForeground(lifeCycle);
			if (isForeground) {
				isBackground = false;
				break;
			}
		}

		return isBackground;
	}

	boolean isAppForeground() {
		if (mActivityTask == null || mActivityTask.isEmpty()) {
			Logging.i(TAG, "isAppBackground cache is empty");
			return false;
		}
		boolean isForeground = false;

		for (ActivityLifeCycle lifeCycle : mActivityTask.values()) {

			if (lifeCycle == null) {
				continue;
			}
			boolean isActivityForeground = isActivityForeground(lifeCycle);
			if (isActivityForeground) {
				isForeground = true;
				break;
			}
		}

		return isForeground;
	}

	/**
	 * Only onStop, onPause and onDestory count as hidden, so an activity still in onCreate or
	 * onStart already makes the app foreground.
	 */
	boolean isActivityForeground(ActivityLifeCycle lifeCycle) {

		if (lifeCycle.equals(ActivityLifeCycle.onStop) || lifeCycle.equals(ActivityLifeCycle.onPause)
				|| lifeCycle.equals(ActivityLifeCycle.onDestory)) {
			return false;
		}
		return true;
	}

	void clear() {
		if (mActivityTask != null && !mActivityTask.isEmpty()) {
			mActivityTask.clear();
		}
	}
}
