/*
 * Appends crash records to UncaughtException.log in the app's files directory, but only while KLog
 * is enabled. saveException turns a Throwable into a stack-trace string and passes its info
 * argument in the channel position; BuglyCrashCallback calls writeRecord directly. Both methods
 * are static synchronized, so appends from different threads in the process do not interleave.
 */
package com.iflytek.ys.common.crash;

import android.content.Context;

import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.log.KLog;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

final class LocalCrashRecorder {
    private static final String TAG = "LocalCrashRecorder";

    private static final String MARKER_EXCEPTION_START = "------exp_start------";
    private static final String MARKER_EXCEPTION_END = "------exp_end------";

    private static final String KEY_TIME = "time:";
    private static final String KEY_VERSION = "version:";
    private static final String KEY_OS_INFO = "osInfo:";
    private static final String KEY_USER_AGENT = "useragent:";

    public synchronized static void saveException(Context context, Throwable ex, String info) {
        // Nothing is written for a null context or throwable.
        if (null == context || null == ex) {
            return;
        }

        String stackTrace = stackTraceToString(ex);
        writeRecord(context, info, ex.getMessage(), stackTrace);
    }

    public synchronized static void writeRecord(Context context, String channel, String message, String stackTrace) {
        if (!KLog.isEnabled()) {
            return;
        }
        if (null == context) {
            return;
        }
        // A null message or stack becomes an empty string, so the writes below do not throw on
        // them.
        message = (null == message) ? "" : message;
        stackTrace = (null == stackTrace) ? "" : stackTrace;

        File file = new File(FileUtils.getFilesDirStr(context) + File.separator + "UncaughtException.log");
        FileOutputStream fos = null;
        // 异常信息保存
        try {
            // Append mode adds each record after earlier ones, and the file is created if it is
            // missing.
            fos = new FileOutputStream(file, true);
            fos.write((KEY_TIME + DateTimeUtils.formatSeconds(System.currentTimeMillis())).getBytes());
            fos.write('\n');
            fos.write((KEY_VERSION + EnvironmentInfo.getVersionName()).getBytes());
            fos.write('\n');
            // Example: OS name X and a null channel give the line "osInfo:X|null", because string
            // concatenation prints null.
            fos.write((KEY_OS_INFO + EnvironmentInfo.getOsName() + "|" + channel).getBytes());
            fos.write('\n');
            fos.write((KEY_USER_AGENT + EnvironmentInfo.getDeviceSummary()).getBytes());
            fos.write('\n');
            fos.write(MARKER_EXCEPTION_START.getBytes());
            fos.write('\n');
            fos.write(message.getBytes());
            fos.write('\n');
            // No newline is written after the stack. A string from stackTraceToString already ends
            // with a line separator, so in saveException records the end marker starts its own
            // line.
            fos.write(stackTrace.getBytes());
            fos.write(MARKER_EXCEPTION_END.getBytes());
            fos.write('\n');
        } catch (Exception e2) {
            KLog.d(TAG, "saveExpectionInfo()| error happened", e2);
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (Exception e) {
                    KLog.d(TAG, "saveExpectionInfo()| error happened", e);
                }
            }
        }
    }

    private static String stackTraceToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);

        // printStackTrace writes the trace and its causes into the in-memory writer.
        throwable.printStackTrace(pw);
        pw.close();
        return writer.toString();
    }
}
