/*
 * Every print method here asks isDebugLogging() before calling android.util.Log, so one switch
 * silences all levels together. The debug, debugException and info methods pass straight to d or
 * i, so they share that same check.
 */
package com.iflytek.ys.core.util.log;

import android.util.Log;

import com.iflytek.ys.core.log.SdkLog;

/**
 * Wrappers over android.util.Log that print only while isDebugLogging() is true. Debug logging
 * follows SdkLog.isEnabled(), which the application sets at start-up.
 */
public class Logging {

	/**
	 * Nothing is cached here: SdkLog is asked again on each log call, so a change to its setting
	 * shows on the next call.
	 */
	public static boolean isDebugLogging() {
		return SdkLog.isEnabled();
	}

	public static void v(String tag, String msg) {
		// When logging is off, the caller has still built msg, but Log never receives it.
		if (isDebugLogging()) {
			Log.v(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (isDebugLogging()) {
			Log.d(tag, msg);
		}
	}

	public static void d(String tag, String msg, Throwable tr) {
		if (isDebugLogging()) {
			Log.d(tag, msg, tr);
		}
	}

	/**
	 * This is only another name for d, with the same gate and the same output.
	 */
	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	public static void debugException(String tag, String msg, Throwable tr) {
		d(tag, msg, tr);
	}

	public static void i(String tag, String msg) {
		if (isDebugLogging()) {
			Log.i(tag, msg);
		}
	}

	public static void i(String tag, String msg, Throwable tr) {
		if (isDebugLogging()) {
			Log.i(tag, msg, tr);
		}
	}

	public static void info(String tag, String msg) {
		i(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (isDebugLogging()) {
			Log.w(tag, msg);
		}
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (isDebugLogging()) {
			Log.w(tag, msg, tr);
		}
	}

	public static void e(String tag, String msg) {
		if (isDebugLogging()) {
			Log.e(tag, msg);
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (isDebugLogging()) {
			Log.e(tag, msg, tr);
		}
	}
}
