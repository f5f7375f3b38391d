package com.iflytek.statssdk.util;

import android.util.Log;

/**
 * Internal log of the stats SDK; it follows the console switch of the public Logger.
 */
public class Logger {

    public static boolean isDebugEnabled() {
        return com.iflytek.statssdk.log.Logger.isConsoleEnabled();
    }

    public static void debug(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.w(tag, String.valueOf(msg));
        }
    }
}
