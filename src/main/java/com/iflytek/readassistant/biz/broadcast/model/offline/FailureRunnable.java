/*
 * Runnable posted to the main handler that reports a failed extraction through the callback's
 * onError, with the stored code, the fixed message "安装失败" and 0; a null callback is skipped.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import com.iflytek.ys.core.callback.ResultCallback;

class FailureRunnable implements Runnable {

    final InstallTaskNotifier outer;
    final ResultCallback callback;
    final String errorCode;

    FailureRunnable(InstallTaskNotifier outer, ResultCallback callback, String errorCode) {
        this.outer = outer;
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onError(errorCode, "安装失败", 0);
        }
    }
}
