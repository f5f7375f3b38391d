/*
 * Posted by SecondaryCallbackDispatcher.dispatchCancel so that the cancel tip reaches onCancel on
 * the main thread; a null callback is ignored.
 */
package com.iflytek.drip.passport.sdk.util2;

import com.iflytek.drip.passport.sdk.callback.SnsAuthResultCallback;

final class ActionStringCallbackRunnable implements Runnable {
    final SnsAuthResultCallback listener;
    final String message;

    ActionStringCallbackRunnable(SnsAuthResultCallback session, String message) {
        this.listener = session;
        this.message = message;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onCancel(message);
        }
    }

}
