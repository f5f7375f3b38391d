/*
 * Values posted on the MONITOR bus when ActivityMap's check finds the app in the background or
 * foreground.
 */
package com.iflytek.readassistant.dependency.monitor.activity;

public enum EventAppState {

	background,
	foreground
}
