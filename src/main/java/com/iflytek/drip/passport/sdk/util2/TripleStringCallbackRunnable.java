/*
 * Posted by CallbackDispatcher.dispatchFailure to deliver a failure on the main thread.
 */
package com.iflytek.drip.passport.sdk.util2;

import com.iflytek.drip.passport.sdk.callback.SnsAuthCallback;

final class TripleStringCallbackRunnable implements Runnable {
    final SnsAuthCallback listener;
    final String message;
    final String errorCode;
    final String errorMsg;

    TripleStringCallbackRunnable(SnsAuthCallback callback, String message, String errorCode,
            String errorMsg) {
        this.listener = callback;
        this.message = message;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        // The strings are forwarded in constructor order, so errCode, msg and tip reach onFailure
        // in the same positions, whatever the fields are called.
        if (listener != null) {
            listener.onFailure(message, errorCode, errorMsg);
        }
    }

}
