/*
 * Lifecycle stages recorded per activity; ActivityMap removes an activity on onDestory instead of
 * storing it.
 */
package com.iflytek.readassistant.dependency.monitor.activity;

public enum ActivityLifeCycle {

	onCreate,
	onStart,
	onStop,
	onPause,
	onResume,
	onDestory
}
