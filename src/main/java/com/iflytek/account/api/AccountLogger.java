/*
 * Static logging helper that writes to the Android log only while a process-wide debug flag is on;
 * the flag starts off and is switched with setDebugEnabled.
 */
package com.iflytek.account.api;

import android.util.Log;

/**
 * SDK 本地日志工具
 */
public final class AccountLogger {

    /**
     * Prepended to every tag, so debug("Net", …) logs under "AccountSDK.Net".
     */
    private final static String TAG_PREFIX = "AccountSDK.";

    private static boolean debugEnabled;

    public static void debug(String tag, String message) {
        try {
            if (debugEnabled) {
                Log.d(TAG_PREFIX + tag, message);
            }
        } catch (Exception e) {
            // A failure inside logging is swallowed, and its stack trace is printed only while
            // debugging is on.
            AccountLogger.printException(e);
        }
    }

    public static void error(String tag, String message) {
        try {
            if (debugEnabled) {
                Log.e(TAG_PREFIX + tag, message);
            }
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    public static void printException(Exception e) {
        if (debugEnabled && e != null) {
            e.printStackTrace();
        }
    }

    public static void setDebugEnabled(boolean isDebugEnabled) {
        debugEnabled = isDebugEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

}
