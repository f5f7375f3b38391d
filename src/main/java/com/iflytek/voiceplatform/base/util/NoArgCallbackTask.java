package com.iflytek.voiceplatform.base.util;

import com.iflytek.ys.core.callback.ResultCallback;

/**
 * Runnable that signals the end of a call. It does nothing when the callback is null.
 */
final class NoArgCallbackTask implements Runnable{

    final ResultCallback callback;

    NoArgCallbackTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onEnd();
        }
    }
}
