/*
 * Posted by CallbackDispatcher.dispatchCancel so that onCancel receives the tip on the main
 * thread; a null callback does nothing.
 */
package com.iflytek.drip.passport.sdk.util2;

import com.iflytek.drip.passport.sdk.callback.SnsAuthCallback;

final class StringCallbackRunnable implements Runnable {
    final SnsAuthCallback listener;
    final String message;

    StringCallbackRunnable(SnsAuthCallback session, String message) {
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
