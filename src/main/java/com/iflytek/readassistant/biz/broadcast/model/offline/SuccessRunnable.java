/*
 * Runnable posted to the main handler that reports a finished extraction through onResult with a
 * null result and 0, skipping a null callback.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import com.iflytek.ys.core.callback.ResultCallback;

class SuccessRunnable implements Runnable {

    final InstallTaskNotifier outer;
    final ResultCallback callback;

    SuccessRunnable(InstallTaskNotifier outer, ResultCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResult(null, 0);
        }
    }
}
