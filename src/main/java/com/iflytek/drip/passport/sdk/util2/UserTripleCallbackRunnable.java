/*
 * Deferred form of UserCallbackDispatcher.dispatchFailure: the three strings reach onFailure on
 * the main thread in the order given, and a null callback is skipped.
 */
package com.iflytek.drip.passport.sdk.util2;

import com.iflytek.drip.passport.sdk.callback.SessionCallback;

final class UserTripleCallbackRunnable implements Runnable {
    final SessionCallback listener;
    final String message;
    final String errorCode;
    final String errorMsg;

    UserTripleCallbackRunnable(SessionCallback session, String message, String errorCode, String errorMsg) {
        this.listener = session;
        this.message = message;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFailure(message, errorCode, errorMsg);
        }
    }

}
