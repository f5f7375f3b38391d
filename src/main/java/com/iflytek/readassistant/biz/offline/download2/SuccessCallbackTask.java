package com.iflytek.readassistant.biz.offline.download2;

import com.iflytek.ys.core.callback.ResultCallback;

/**
 * Runs on the main thread; a null callback is skipped, otherwise onResult receives null.
 */
class SuccessCallbackTask implements Runnable {
    final OfflineCommonResUtils owner;
    final ResultCallback callback;

    SuccessCallbackTask(OfflineCommonResUtils owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResult(null, 0);
        }
    }
}
