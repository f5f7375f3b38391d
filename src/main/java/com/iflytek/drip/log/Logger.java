package com.iflytek.drip.log;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log that drops every message unless logging has been switched on.
 */
public class Logger {
	
	public static String TAG = "DripLiteHttp";
	/**
	 * Off by default, so nothing is logged until setEnabled(true) is called.
	 */
	protected static boolean enabled = false;
	
    /**
     * The flag is static, so this switches logging for every caller in the process.
     */
    public static void setEnabled(boolean enabled){
    	Logger.enabled = enabled;
    }
    
    public static boolean isEnabled(){
    	return Logger.enabled;
    }

    /**
     * Send a {@link Log.VERBOSE} log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int verbose(String tag, String msg) {
    	
        // When disabled, nothing reaches Log and 0 is returned in place of Log's own result; every
        // method below follows the same rule.
        return enabled ? Log.v(tag, msg) : 0;
    }

    /**
     * Send a {@link Log.VERBOSE} log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    public static int verbose(String tag, String msg, Throwable tr) {
        return enabled ? Log.v(tag, msg, tr) : 0;
    }

    /**
     * Send a {@link Log.DEBUG} log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int debug(String tag, String msg) {
        return enabled ? Log.d(tag, msg) : 0;
    }

    /**
     * Send a {@link Log.DEBUG} log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    public static int debug(String tag, String msg, Throwable tr) {
        return enabled ? Log.d(tag, msg, tr) : 0;
    }
    
    /**
     * Send an {@link Log.INFO} log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int info(String tag, String msg) {
        return enabled ? Log.i(tag, msg) : 0;
    }

    /**
     * Send a {@link Log.INFO} log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    public static int info(String tag, String msg, Throwable tr) {
        return enabled ? Log.i(tag, msg, tr) : 0;
    }
    
    /**
     * Send a {@link Log.WARN} log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int warn(String tag, String msg) {
        return enabled ? Log.w(tag, msg) : 0;
    }

    /**
     * Send a {@link Log.WARN} log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    public static int warn(String tag, String msg, Throwable tr) {
        return enabled ? Log.w(tag, msg, tr) : 0;
    }

    /**
     * Send a {@link Log.WARN} log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param tr An exception to log
     */
    public static int warn(String tag, Throwable tr) {
        // Logs only the throwable, with no message text.
        return enabled ? Log.w(tag, tr) : 0;
    }
    
    /**
     * Send an {@link Log.ERROR} log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int error(String tag, String msg) {
        return enabled ? Log.e(tag, msg) : 0;
    }

    /**
     * Send a {@link Log.ERROR} log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    public static int error(String tag, String msg, Throwable tr) {
        return enabled ? Log.e(tag, msg, tr) : 0;
    }
   
}
