/*
 * Runnable that CallbackUtils.postSuccess posts to the main handler. It holds the listener and the
 * result, and when run passes the result to onResult unless the listener is null.
 */
package com.iflytek.voiceplatform.base.util;

import com.iflytek.ys.core.resultlistener.IActionResultListener;

final class ObjectCallbackTask implements Runnable{

    final IActionResultListener callback;
    final Object result;

    ObjectCallbackTask(IActionResultListener callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
