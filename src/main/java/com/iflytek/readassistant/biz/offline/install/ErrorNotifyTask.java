/*
 * Runnable that hands a failed-unzip result to its ResultCallback; ResourceInstaller posts it to
 * the main handler, so the callback runs there.
 */
package com.iflytek.readassistant.biz.offline.install;

import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 解压缩失败通知任务
 *
 */
class ErrorNotifyTask implements Runnable {

    final ResourceInstaller installer;

    final ResultCallback callback;

    final String errorMessage;

    ErrorNotifyTask(ResourceInstaller installer, ResultCallback callback, String errorMessage) {
        this.installer = installer;
        this.callback = callback;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (callback != null) {
            // The error carries the given message, the fixed description 安装失败 and code 0, and a
            // null callback means nothing is reported.
            callback.onError(errorMessage, "安装失败", 0);
        }

    }
}
