/*
 * Lists six activity lifecycle stages as enum constants.
 */
package com.iflytek.readassistant.dependency.lifecycle.monitor;

/**
 * Activity生命周期的各个阶段
 */
public enum ActivityLifecycle {
	onCreate,
	onStart,
	onStop,
	onPause,
	onResume,
	onDestory
}
