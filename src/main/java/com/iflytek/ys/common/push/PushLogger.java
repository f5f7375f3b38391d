/*
 * Writes push log messages to push.log at the root of external storage. Nothing is written until
 * setEnabled(true) is called, because the flag starts false. Each write hands a LogWriteTask to
 * the shared BoundedExecutor, so the writing happens off the calling thread.
 */
package com.iflytek.ys.common.push;

import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.ys.core.thread.BoundedExecutor;

import java.io.File;

/**
 * 推送相关日志
 */

final class PushLogger {

    private static final String TAG = "PushLog";

    private static final String LOG_FILE_NAME = "push.log";

    private static boolean enabled;

    /**
     * 设置写开关
     * @param enabled true为写
     */
    public static void setEnabled(boolean enabled) {
        PushLogger.enabled = enabled;
    }

    /**
     * 写到sd卡的指定文件 LOG_FILE_NAME 中
     * @param msg 日志信息
     */
    public static void write(String msg) {
        if (!enabled) {
            return;
        }

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + LOG_FILE_NAME;

        if (!TextUtils.isEmpty(path)) {
            BoundedExecutor.EXECUTOR.execute(new LogWriteTask(path, msg));
        }
    }
}
