/*
 * Runnable that CallbackUtils.postCancel hands to the main handler; when it runs it calls onCancel
 * and skips a null listener.
 */
package com.iflytek.voiceplatform.base.util;

import com.iflytek.ys.core.resultlistener.IActionResultListener;

final class NoArgCallbackTask implements Runnable{

    final IActionResultListener callback;

    NoArgCallbackTask(IActionResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
