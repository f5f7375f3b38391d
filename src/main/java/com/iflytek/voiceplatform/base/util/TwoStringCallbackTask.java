/*
 * Runnable that CallbackUtils.postError posts to the main handler. It stores the listener, code
 * and message when built, and when run forwards both strings to onError, skipping a null listener.
 */
package com.iflytek.voiceplatform.base.util;

import com.iflytek.ys.core.resultlistener.IActionResultListener;

final class TwoStringCallbackTask implements Runnable {

    final IActionResultListener callback;
    final String code;
    final String message;

     TwoStringCallbackTask(IActionResultListener callback, String code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}
