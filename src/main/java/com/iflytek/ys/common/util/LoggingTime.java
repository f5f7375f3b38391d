package com.iflytek.ys.common.util;

import android.os.SystemClock;
import android.util.Log;

import com.iflytek.ys.core.util.log.Logging;

/**
 * Wrappers over android.util.Log that print only while Logging.isDebugLogging() is true. The
 * two-argument forms append the milliseconds elapsed since resetTime().
 */
public class LoggingTime {
	/**
	 * This value is static and shared by all callers. Until resetTime() is first called it is 0,
	 * so T shows the time since boot.
	 */
	private static long mLogTime ;
	
	public static void resetTime(){
		// elapsedRealtime counts through deep sleep and ignores wall-clock changes, so intervals
		// stay consistent.
		mLogTime = SystemClock.elapsedRealtime();
	}
	
	private static String addTimeMsg(String msg){
		StringBuilder logMsg = new StringBuilder();
		logMsg.append(msg);
		logMsg.append(" T:");
		// For example, resetTime() at 5000 ms and a log at 5250 ms gives "msg T:250".
		logMsg.append(SystemClock.elapsedRealtime()-mLogTime);
		return logMsg.toString();
	}
	/**
	 * Record a message with the VERBOSE log level.  Logging.isDebugLogging() must
	 * also be true or it will not be logged.
	 *
	 * @param tag Used to identify the source of a log message.  It usually
	 * identifies the class or activity where the log call occurs.
	 * @param msg The message you would like recorded.
	 */
	public static void v(String tag, String msg) {
		// The check comes first, so the StringBuilder work is skipped when logging is off.
		if (Logging.isDebugLogging()) {
			 Log.v(tag, addTimeMsg(msg));
		}
	}

	/**
	 * Send a message with the DEBUG log level.  Logging.isDebugLogging() must
	 * also be true or it will not be logged.
	 *
	 * @param tag Used to identify the source of a log message.  It usually
	 * identifies the class or activity where the log call occurs.
	 * @param msg The message you would like recorded.
	 */
	public static void d(String tag, String msg) {
		if (Logging.isDebugLogging()) {
			Log.d(tag, addTimeMsg(msg));
		}
	}

	/**
	 * Send an INFO log message.  Logging.isDebugLogging() must also be true or it
	 * will not be logged.
	 *
	 * @param tag Used to identify the source of a log message.  It usually
	 * identifies the class or activity where the log call occurs.
	 * @param msg The message you would like recorded.
	 */
	public static void i(String tag, String msg) {
		if (Logging.isDebugLogging()) {
			Log.i(tag, addTimeMsg(msg));
		}
	}

	/**
	 * Send a WARN log message.  Logging.isDebugLogging() must also be true or it
	 * will not be logged.
	 *
	 * @param tag Used to identify the source of a log message.  It usually
	 * identifies the class or activity where the log call occurs.
	 * @param msg The message you would like recorded.
	 */
	public static void w(String tag, String msg) {
		if (Logging.isDebugLogging()) {
			Log.w(tag, addTimeMsg(msg));
		}
	}

	/**
	 * Send an ERROR log message.  Logging.isDebugLogging() must also be true or it
	 * will not be logged.
	 *
	 * @param tag Used to identify the source of a log message.  It usually
	 * identifies the class or activity where the log call occurs.
	 * @param msg The message you would like recorded.
	 */
	public static void e(String tag, String msg) {
		if (Logging.isDebugLogging()) {
			Log.e(tag, addTimeMsg(msg));
		}
	}


	/**
	 * Record a message with the VERBOSE log level. Logging.isDebugLogging() must
	 * also be true or it will not be logged.
	 *
	 * @param tag Used to identify the source of a log message. It usually
	 * identifies the class or activity where the log call occurs.
	 * @param msg The message you would like recorded.
	 * @param tr A Throwable exception to log.
	 */
	public static int v(String tag, String msg, Throwable tr) {
		// The Throwable overloads pass msg unchanged, with no T suffix. They return Log's byte
		// count, or 0 when debug logging is off.
		if (Logging.isDebugLogging()) {
			return Log.v(tag, msg, tr);
		}
		return 0;
	}

	/**
	 * Send a message with the DEBUG log level. Logging.isDebugLogging() must
	 * also be true or it will not be logged.
	 *
	 * @param tag Used to identify the source of a log message.  It usually
	 * identifies the class or activity where the log call occurs.
	 * @param msg The message you would like recorded.
	 * @param tr A Throwable exception to log.
	 */
	public static int d(String tag, String msg, Throwable tr) {
		if (Logging.isDebugLogging()) {
			return Log.d(tag, msg, tr);
		}
		return 0;
	}

	/**
	 * Send an INFO log message. Logging.isDebugLogging() must also be true or it
	 * will not be logged.
	 *
	 * @param tag Used to identify the source of a log message.  It usually
	 * identifies the class or activity where the log call occurs.
	 * @param msg The message you would like recorded.
	 * @param tr A Throwable exception to log.
	 */
	public static int i(String tag, String msg, Throwable tr) {
		if (Logging.isDebugLogging()) {
			return Log.i(tag, msg, tr);
		}
		return 0;
	}

	/**
	 * Send a WARN log message. Logging.isDebugLogging() must also be true or it
	 * will not be logged.
	 *
	 * @param tag Used to identify the source of a log message.  It usually
	 * identifies the class or activity where the log call occurs.
	 * @param msg The message you would like recorded.
	 * @param tr A Throwable exception to log.
	 */
	public static int w(String tag, String msg, Throwable tr) {
		if (Logging.isDebugLogging()) {
			return Log.w(tag, msg, tr);
		}
		return 0;
	}

	/**
	 * Send an ERROR log message. Logging.isDebugLogging() must also be true or it
	 * will not be logged. 
	 *
	 * @param tag Used to identify the source of a log message.  It usually
	 * identifies the class or activity where the log call occurs.
	 * @param msg The message you would like recorded.
	 * @param tr A Throwable exception to log.
	 */
	public static int e(String tag, String msg, Throwable tr) {
		if (Logging.isDebugLogging()) {
			return Log.e(tag, msg, tr);
		}
		return 0;
	}
	

}
