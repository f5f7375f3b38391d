/*
 * Writes to Android Log only while SdkLog is enabled, and the plain level methods append the
 * milliseconds elapsed since the last resetTimer. All callers share one static baseline.
 */
package com.iflytek.ys.common.util;

import android.util.Log;

import com.iflytek.ys.core.log.SdkLog;

public class TimedLog {
	private static long _oTime;

	/**
	 * Until this is first called the baseline is 0, so times count from boot.
	 */
	public static void resetTimer() {
		_oTime = android.os.SystemClock.elapsedRealtime();
	}

	/**
	 * With a baseline of 1000 and a clock of 1250, "start" becomes "start T:250".
	 */
	private static String addTime(String msg) {
		long time = android.os.SystemClock.elapsedRealtime() - _oTime;
		msg += " T:" + time;

		return msg;
	}

	public static void verbose(String tag, String msg) {
		if (SdkLog.isEnabled()) {
			Log.v(tag, addTime(msg));
		}
	}

	public static void debug(String tag, String msg) {
		if (SdkLog.isEnabled()) {
			Log.d(tag, addTime(msg));
		}
	}

	public static void info(String tag, String msg) {
		if (SdkLog.isEnabled()) {
			Log.i(tag, addTime(msg));
		}
	}

	public static void warn(String tag, String msg) {
		if (SdkLog.isEnabled()) {
			Log.w(tag, addTime(msg));
		}
	}

	public static void error(String tag, String msg) {
		if (SdkLog.isEnabled()) {
			Log.e(tag, addTime(msg));
		}
	}

	/**
	 * These variants add no time and return Log's result, or 0 when logging is disabled.
	 */
	public static int verboseWithThrowable(String tag, String msg, Throwable e) {
		if (SdkLog.isEnabled()) {
			return Log.v(tag, msg, e);
		}
		return 0;
	}

	public static int debugWithThrowable(String tag, String msg, Throwable e) {
		if (SdkLog.isEnabled()) {
			return Log.d(tag, msg, e);
		}
		return 0;
	}

	public static int infoWithThrowable(String tag, String msg, Throwable e) {
		if (SdkLog.isEnabled()) {
			return Log.i(tag, msg, e);
		}
		return 0;
	}

	public static int warnWithThrowable(String tag, String msg, Throwable e) {
		if (SdkLog.isEnabled()) {
			return Log.w(tag, msg, e);
		}
		return 0;
	}

	public static int errorWithThrowable(String tag, String msg, Throwable e) {
		if (SdkLog.isEnabled()) {
			return Log.e(tag, msg, e);
		}
		return 0;
	}

}
