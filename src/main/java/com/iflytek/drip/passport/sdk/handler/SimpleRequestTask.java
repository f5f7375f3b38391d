/*
 * Sends one LogoutRequest with the stored LoginCallback as its session.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.account.request.LogoutRequest;

/**
 * 退出登录
 *
 */

public class SimpleRequestTask {
    private String userId;
    private LoginCallback callback;

    public SimpleRequestTask(String userId, LoginCallback callback) {
        this.userId = userId;
        this.callback = callback;
    }

    public void submit() {
        // Each submit() builds a fresh request, so calling it twice sends two logouts.
        LogoutRequest.create().setSession(callback).execute();
    }
}
