/*
 * Static logger that sends each message at a level letter ("V", "D", "I", "W", "E") to one shared
 * LogWriter. Each level method first replaces null arguments, echoes to android.util.Log only when
 * Logging.isDebugable() is true, and then always writes to the writer. setCache and
 * getCurrentCustomLog expose the writer's cached entries.
 */
package com.iflytek.crashcollect;

import android.util.Log;

import com.iflytek.crashcollect.log.DefaultLogWriter;
import com.iflytek.crashcollect.log.LogWriter;
import com.iflytek.crashcollect.util.Logging;

/**
 * Using this class instead of android.util.Log
 * 调试模式下打印到控制台，同时交给日志写入器记录
 * 特别注意：这个日志包和系统日志包不冲突，两则可以同时进行使用
 */
public class XLog {

    /**
     * Created once when the class loads and used by every method; each method returns early, or
     * returns null, if it is null.
     */
    private static LogWriter logWriter = new DefaultLogWriter();

    /**
     * 打印v日志
     */
    public static void v(String tag, String msg) {
        if (logWriter == null) {
            return;
        }
        // A null tag becomes "" and a null msg becomes the text "null", so the writer always
        // receives non-null strings.
        if (tag == null) {
            tag = "";
        }

        if (msg == null) {
            msg = "null";
        }

        // Console output depends on the debug switch, but the writer call below runs either way,
        // so entries are recorded even in release mode.
        if (Logging.isDebugable()) {
            Log.v(tag, msg);
        }

        logWriter.write("V", tag, msg);

    }


    /**
     * 打印d日志
     */
    public static void d(String tag, String msg) {
        if (logWriter == null) {
            return;
        }
        if (tag == null) {
            tag = "";
        }

        if (msg == null) {
            msg = "null";
        }

        if (Logging.isDebugable()) {
            Log.d(tag, msg);
        }

        logWriter.write("D", tag, msg);
    }

    /**
     * 打印i日志
     */
    public static void i(String tag, String msg) {
        if (logWriter == null) {
            return;
        }
        if (tag == null) {
            tag = "";
        }

        if (msg == null) {
            msg = "null";
        }

        if (Logging.isDebugable()) {
            Log.i(tag, msg);
        }

        logWriter.write("I", tag, msg);
    }

    /**
     * 打印w日志
     */
    public static void w(String tag, String msg) {
        if (logWriter == null) {
            return;
        }
        if (tag == null) {
            tag = "";
        }

        if (msg == null) {
            msg = "null";
        }

        if (Logging.isDebugable()) {
            Log.w(tag, msg);
        }

        logWriter.write("W", tag, msg);
    }

    /**
     * 打印e日志
     */
    public static void e(String tag, String msg) {
        if (logWriter == null) {
            return;
        }
        if (tag == null) {
            tag = "";
        }

        if (msg == null) {
            msg = "null";
        }

        if (Logging.isDebugable()) {
            Log.e(tag, msg);
        }

        logWriter.write("E", tag, msg);
    }

    /**
     * 打印e日志
     */
    public static void e(String tag, String msg, Throwable e) {
        if (logWriter == null) {
            return;
        }
        if (tag == null) {
            tag = "";
        }

        // Unlike the two-argument methods, a null message here becomes an empty string; the
        // throwable goes to both the console and the writer.
        if (msg == null) {
            msg = "";
        }

        if (Logging.isDebugable()) {
            Log.e(tag, msg, e);
        }

        logWriter.write("E", tag, msg, e);
    }

    /**
     * 设置前置log的维持条数
     *
     * @param count 维护保留的前置log条数
     */
    public static void setCache(int count) {
        if (logWriter == null) {
            return;
        }
        // The count is passed unchanged to the writer, which decides how many earlier entries to
        // keep.
        logWriter.setCacheSize(count);
    }

    /**
     * 获取当前记录的自定义log
     */
    public static String getCurrentCustomLog() {
        // Returns null when there is no writer; otherwise it returns whatever the writer currently
        // holds.
        if (logWriter == null) {
            return null;
        }
        return logWriter.getCurrentLog();
    }
}
