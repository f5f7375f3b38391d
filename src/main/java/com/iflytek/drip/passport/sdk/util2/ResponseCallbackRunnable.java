/*
 * Posted by ResultDispatcher.dispatchResult so that a successful login's account info reaches
 * onLoginSuccess on the main thread; nothing happens when the listener is null.
 */
package com.iflytek.drip.passport.sdk.util2;

import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.callback.LoginCallback;

final class ResponseCallbackRunnable implements Runnable {
    final LoginCallback listener;
    final AccountAndUserInfo response;

    ResponseCallbackRunnable(LoginCallback session, AccountAndUserInfo response) {
        this.listener = session;
        this.response = response;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onLoginSuccess(response);
        }
    }

}
