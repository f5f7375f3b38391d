package com.iflytek.ys.core.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's live activities in creation order (the last one is the top), with the lifecycle state
 * each has reached. The app is in the foreground while at least one activity is started, resumed
 * or paused (not yet stopped, as the one being left while the next screen opens); listeners hear
 * of each change between foreground and background.
 */
public class ActivityStack {

	/**
	 * Lifecycle states, the most visible first (OrdinalComparator orders records by this).
	 */
	public enum ActivityState {
		RESUMED, STARTED, PAUSED, STOPPED, CREATED
	}

	public static class ActivityRecord {
		public final Activity activity;
		public ActivityState state;

		ActivityRecord(Activity activity) {
			this.activity = activity;
			this.state = ActivityState.CREATED;
		}
	}

	/**
	 * Told when the app goes to the foreground (true) or to the background (false); the context is
	 * the activity whose lifecycle change caused it.
	 */
	public interface AppStateListener {
		void onAppStateChange(boolean isForeground, Context context);
	}

	public interface OnAppStateChangeListener extends AppStateListener {
	}

	private static volatile ActivityStack sInstance;

	private final List<ActivityRecord> mRecords = new ArrayList<ActivityRecord>();
	private final List<AppStateListener> mListeners = new ArrayList<AppStateListener>();
	private boolean mForeground;

	public static ActivityStack getInstance() {
		if (sInstance == null) {
			synchronized (ActivityStack.class) {
				if (sInstance == null) {
					sInstance = new ActivityStack();
				}
			}
		}
		return sInstance;
	}

	private ActivityStack() {
	}

	public synchronized void push(Activity activity) {
		if (activity == null || findRecord(activity) != null) {
			return;
		}
		mRecords.add(new ActivityRecord(activity));
	}

	public void pop(Activity activity) {
		synchronized (this) {
			ActivityRecord record = findRecord(activity);
			if (record == null) {
				return;
			}
			mRecords.remove(record);
		}
		updateAppState(activity);
	}

	public void onActivityStarted(Activity activity) {
		setState(activity, ActivityState.STARTED);
	}

	public void onActivityResumed(Activity activity) {
		setState(activity, ActivityState.RESUMED);
	}

	public void onActivityPaused(Activity activity) {
		setState(activity, ActivityState.PAUSED);
	}

	public void onActivityStopped(Activity activity) {
		setState(activity, ActivityState.STOPPED);
	}

	private void setState(Activity activity, ActivityState state) {
		synchronized (this) {
			ActivityRecord record = findRecord(activity);
			if (record == null) {
				push(activity);
				record = findRecord(activity);
			}
			if (record == null) {
				return;
			}
			record.state = state;
		}
		updateAppState(activity);
	}

	private void updateAppState(Context context) {
		boolean foreground = isForeground();
		List<AppStateListener> listeners;
		synchronized (this) {
			if (foreground == mForeground) {
				return;
			}
			mForeground = foreground;
			listeners = new ArrayList<AppStateListener>(mListeners);
		}
		for (AppStateListener listener : listeners) {
			listener.onAppStateChange(foreground, context);
		}
	}

	private ActivityRecord findRecord(Activity activity) {
		for (ActivityRecord record : mRecords) {
			if (record.activity == activity) {
				return record;
			}
		}
		return null;
	}

	public synchronized void addAppStateListener(AppStateListener listener) {
		if (listener != null && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public synchronized void removeAppStateListener(AppStateListener listener) {
		mListeners.remove(listener);
	}

	/**
	 * True while the most visible activity is started, resumed or paused (not yet stopped).
	 */
	@SuppressWarnings("unchecked")
	public synchronized boolean isForeground() {
		if (mRecords.isEmpty()) {
			return false;
		}
		ActivityRecord first = (ActivityRecord) Collections.min(mRecords, new OrdinalComparator(this));
		return first.state == ActivityState.RESUMED || first.state == ActivityState.STARTED
				|| first.state == ActivityState.PAUSED;
	}

	public boolean isAppForeground() {
		return isForeground();
	}

	public boolean isAppInForeground() {
		return isForeground();
	}

	public boolean isAppBackground() {
		return !isForeground();
	}

	public synchronized int size() {
		return mRecords.size();
	}

	public synchronized boolean hasTopActivity() {
		return !mRecords.isEmpty();
	}

	/**
	 * The most recently created live activity, or null when there is none.
	 */
	public synchronized Activity getTopActivity() {
		return mRecords.isEmpty() ? null : mRecords.get(mRecords.size() - 1).activity;
	}

	public Activity getCurrentActivity() {
		return getTopActivity();
	}

	/**
	 * The activity below the top one, or null when there are fewer than two.
	 */
	public synchronized Activity getPreviousActivity() {
		return mRecords.size() < 2 ? null : mRecords.get(mRecords.size() - 2).activity;
	}

	/**
	 * The topmost live activity of the class, or null.
	 */
	public synchronized Activity findActivity(Class<? extends Activity> clazz) {
		for (int i = mRecords.size() - 1; i >= 0; i--) {
			Activity activity = mRecords.get(i).activity;
			if (activity.getClass() == clazz) {
				return activity;
			}
		}
		return null;
	}

	public boolean isActivityExist(Class<? extends Activity> clazz) {
		return findActivity(clazz) != null;
	}

	public boolean hasActivity(Class<? extends Activity> clazz) {
		return isActivityExist(clazz);
	}

	public synchronized boolean isActivityOnTop(Class<? extends Activity> clazz) {
		Activity top = getTopActivity();
		return top != null && top.getClass() == clazz;
	}
}
