/*
 * Posted by SecondaryCallbackDispatcher.dispatchFailure to deliver a failure on the main thread.
 */
package com.iflytek.drip.passport.sdk.util2;

import com.iflytek.drip.passport.sdk.callback.SnsAuthResultCallback;

final class ActionTripleCallbackRunnable implements Runnable {
    final SnsAuthResultCallback listener;
    final String message;
    final String errorCode;
    final String errorMsg;

    ActionTripleCallbackRunnable(SnsAuthResultCallback session, String message, String errorCode,
            String errorMsg) {
        this.listener = session;
        this.message = message;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        // Strings are forwarded in constructor order, so errCode, msg and tip reach onFailure as
        // its first, second and third arguments.
        if (listener != null) {
            listener.onFailure(message, errorCode, errorMsg);
        }
    }

}
