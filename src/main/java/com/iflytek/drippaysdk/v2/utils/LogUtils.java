/*
 * Static logger that wraps android.util.Log behind two process-wide switches, an on/off flag and a
 * minimum level, both set through the static setters. Every message is written under one shared
 * Android tag. The caller's tag and the current thread name go into the message prefix instead.
 */
package com.iflytek.drippaysdk.v2.utils;

import android.util.Log;

/**
 * Log工具，类似android.util.Log。
 */
public class LogUtils {

    /**
     * Off by default, so nothing is printed until setEnableLog(true) is called.
     */
    private static boolean sEnableLog = false;
    private static String FIX_TAG = "LogUtils";
    /**
     * Compared against the android.util.Log level constants. With the default INFO, v and d stay
     * silent even when logging is enabled, while i, w and e print.
     */
    private static int sLogLevel = Log.INFO;

    public static void v(String tag, String msg) {
        if (!sEnableLog) {
            return;
        }

        if (sLogLevel <= Log.VERBOSE) {
            Log.v(getTag(tag), getPrefix(tag) + msg);
        }
    }

    public static void d(String tag, String msg) {
        if (!sEnableLog) {
            return;
        }

        if (sLogLevel <= Log.DEBUG) {
            Log.d(getTag(tag), getPrefix(tag) + msg);
        }
    }

    public static void d(String tag, String msg, Exception exceptione) {
        // A null exception adds nothing after the separator, giving "msg | ".
        msg = msg + " | " + (exceptione == null ? "" : exceptione.getMessage());
        d(tag, msg);
    }

    public static void e(String tag, String exception, Exception exceptione) {
        exception = exception + " | " + (exceptione == null ? "" : exceptione.getMessage());
        e(tag, exception);
    }

    public static void e(String tag, String msg) {
        if (!sEnableLog) {
            return;
        }

        if (sLogLevel <= Log.ERROR) {
            Log.e(getTag(tag), getPrefix(tag) + msg);
        }
    }

    public static void w(String tag, String msg) {
        if (!sEnableLog) {
            return;
        }

        if (sLogLevel <= Log.WARN) {
            Log.w(getTag(tag), getPrefix(tag) + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (!sEnableLog) {
            return;
        }

        if (sLogLevel <= Log.INFO) {
            Log.i(getTag(tag), getPrefix(tag) + msg);
        }
    }

    /**
     * 设置是否打印日志
     */
    public static void setEnableLog(boolean enableLog) {
        sEnableLog = enableLog;
    }

    /**
     * 设置固定的log标签,如果设置了log标签则每次打印都会使用此标签
     */
    public static void setCustomTag(String fixTag) {
        FIX_TAG = fixTag;
    }

    /**
     * 设置日志等级
     */
    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    private static String getTag(String tag) {
        // The tag argument is not used here, so every line carries FIX_TAG; the caller's tag only
        // appears in the prefix.
        return FIX_TAG;
    }

    private static String getPrefix(String tag) {
        StringBuilder sb = new StringBuilder();
        // Builds "tag | threadName | " so that messages sharing one Android tag can still be told
        // apart by source and thread.
        sb.append(tag).append(" | ");
        sb.append(Thread.currentThread().getName()).append(" | ");
        return sb.toString();
    }
}
