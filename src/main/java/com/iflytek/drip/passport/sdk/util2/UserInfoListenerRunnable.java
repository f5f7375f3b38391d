/*
 * Posted by UserListenerDispatcher.dispatchUserInfo to pass user info to onUserInfo on the main
 * thread.
 */
package com.iflytek.drip.passport.sdk.util2;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.callback.UserInfoCallback;

final class UserInfoListenerRunnable implements Runnable {
    final UserInfoCallback listener;
    final UserInfo userInfo;

    UserInfoListenerRunnable(UserInfoCallback session, UserInfo userInfo) {
        this.listener = session;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        // There is no null check here, so a null listener throws when the task runs.
        listener.onUserInfo(userInfo);
    }

}
