/*
 * Appends timestamped debug lines to push.log at the root of external storage, but only while
 * logging is switched on through setLogFlag, which the push wrapper's setPushDebug controls. Each
 * write runs on the shared ThreadUtils executor, so callers do not wait on file I/O.
 */
package com.iflytek.pushlib;

import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.common.util.DateUtils;
import com.iflytek.common.util.ThreadUtils;
import com.iflytek.common.util.file.FileUtils;

import java.io.File;

/***
 * 方便调试信息用
 */
final class PushLog {
    private static final String TAG = "PushLog";
    private static final String PUSH_LOG_FILE = "push.log";
    /**
     * Off by default, so saveLog does nothing until logging is turned on.
     */
    private static boolean mPushLogFlag = false;

    public static void setLogFlag(boolean mode) {
        mPushLogFlag = mode;
    }

    public static void saveLog(final String content) {

        if (mPushLogFlag) {
            final String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + PUSH_LOG_FILE;
            if (!TextUtils.isEmpty(path)) {
                ThreadUtils.executor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        // The timestamp is taken when the write runs, not when saveLog was called.
                        FileUtils.writeText(path, DateUtils.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()) + "" + content
                                + "");
                    }
                });
            }
        }

    }

}
