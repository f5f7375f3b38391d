/*
 * Writes push debug lines, each prefixed with a timestamp, to push.log at the external storage
 * root. The file append runs on the shared BoundedExecutor instead of the calling thread, and only
 * while the static flag set by setLogFlag is on.
 */
package com.iflytek.ys.common.pushlib;

import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.ys.core.thread.BoundedExecutor;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.file.FileUtils;

import java.io.File;

final class PushLog {
	private static final String TAG = "PushLog";
	private static boolean mPushLogFlag = false;
	private static final String PUSH_LOG_FILE = "push.log";

	public static void setLogFlag(boolean flag) {
		mPushLogFlag = flag;
	}

	public static void saveLog(final String content) {
		// The flag is off by default, so nothing is written until setLogFlag(true) is called.
		if (!mPushLogFlag)
			return;
		final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
				+ PUSH_LOG_FILE;
		if (!TextUtils.isEmpty(path)) {
			BoundedExecutor.EXECUTOR.execute(new Runnable() {

				@Override
				public void run() {
					FileUtils.appendLine(path,
							DateTimeUtils.getSimpleDateFormatTime(System.currentTimeMillis()) + ": " + content + "\n",
							false);

				}
			});

		}
	}
}
