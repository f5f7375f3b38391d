/*
 * A Runnable that appends one message to a log file, prefixed with the current time as formatted
 * by DateTimeUtils and ": ". PushLogger submits it to an executor so the file write happens off
 * the caller's thread.
 */
package com.iflytek.ys.common.push;

import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.DateTimeUtils;

/**
 * 日志写任务
 */
final class LogWriteTask implements Runnable {

    /**
     * 日志文件路径
     */
    final String filePath;
    /**
     * 消息
     */
    final String message;

    LogWriteTask(String filePath, String message) {
        this.filePath = filePath;
        this.message = message;
    }

    @Override
    public void run() {
        FileUtils.appendLine(filePath, DateTimeUtils.formatSeconds(System.currentTimeMillis())
                + ": " + message + "\n",
                false);
    }
}
