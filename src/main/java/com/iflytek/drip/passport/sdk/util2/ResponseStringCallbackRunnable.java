/*
 * Deferred form of CallbackDispatcher.dispatchSuccessUser: it keeps the account info and the type
 * string until the main thread runs it, then passes both to onSuccessUser if the callback is
 * non-null.
 */
package com.iflytek.drip.passport.sdk.util2;

import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.callback.SnsAuthCallback;

final class ResponseStringCallbackRunnable implements Runnable {
    final SnsAuthCallback listener;
    final String message;
    final AccountAndUserInfo response;

    ResponseStringCallbackRunnable(SnsAuthCallback callback, AccountAndUserInfo response,
            String message) {
        this.listener = callback;
        this.response = response;
        this.message = message;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onSuccessUser(response, message);
        }
    }

}
