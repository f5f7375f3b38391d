/*
 * Deferred form of UserCallbackDispatcher.dispatchUserInfo: it holds the user info and error
 * message until the main thread runs it, then calls onUserInfo on a non-null callback.
 */
package com.iflytek.drip.passport.sdk.util2;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.callback.SessionCallback;

final class UserInfoCallbackRunnable implements Runnable {
    final SessionCallback listener;
    final String message;
    final UserInfo userInfo;

    UserInfoCallbackRunnable(SessionCallback session, UserInfo userInfo, String errorMsg) {
        this.listener = session;
        this.userInfo = userInfo;
        this.message = errorMsg;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onUserInfo(userInfo, message);
        }
    }

}
