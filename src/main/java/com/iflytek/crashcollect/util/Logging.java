/*
 * Each print method asks allowed() with its own android.util.Log level, so both static switches
 * decide output for every caller in the process at once. If the call passes, the message goes
 * through String.valueOf before reaching Log, so a null message prints as the text "null" instead
 * of being handed on as null.
 */
package com.iflytek.crashcollect.util;

import android.util.Log;

/**
 * Logcat output of the crash collector. Nothing is printed unless debugging is on and the level
 * of a call is at least the set log level (android.util.Log levels, VERBOSE by default).
 */
public class Logging {
    /**
     * Starts off, so a fresh process prints nothing at any level until setDebugable(true) is
     * called.
     */
    private static boolean debugable = false;
    /**
     * Compared with the call's level, where Log levels rise from VERBOSE (2) through DEBUG, INFO
     * and WARN to ERROR (6); for example, setting WARN (5) lets w and e through and drops v, d and
     * i.
     */
    private static int logLevel = Log.VERBOSE;

    public static boolean isDebugable() {
        return debugable;
    }

    public static void setDebugable(boolean enable) {
        debugable = enable;
    }

    public static void setLoglevel(int level) {
        logLevel = level;
    }

    private static boolean allowed(int level) {
        return debugable && level >= logLevel;
    }

    public static void v(String tag, String msg) {
        if (allowed(Log.VERBOSE)) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (allowed(Log.DEBUG)) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (allowed(Log.DEBUG)) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        if (allowed(Log.INFO)) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (allowed(Log.WARN)) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (allowed(Log.ERROR)) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (allowed(Log.ERROR)) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }
}
