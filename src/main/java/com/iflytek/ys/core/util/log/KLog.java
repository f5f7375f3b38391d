package com.iflytek.ys.core.util.log;

/**
 * Short log helper; prints through Logging, so it is on exactly when Logging.isDebugLogging() is.
 */
public class KLog {

	public static boolean isEnabled() {
		return Logging.isDebugLogging();
	}

	public static void d(String tag, String msg) {
		Logging.d(tag, msg);
	}

	public static void d(String tag, String msg, Throwable tr) {
		Logging.d(tag, msg, tr);
	}

	public static void w(String tag, String msg) {
		Logging.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		Logging.e(tag, msg);
	}

	public static void i(String tag, String msg) {
		Logging.i(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Logging.e(tag, msg, tr);
	}
}
