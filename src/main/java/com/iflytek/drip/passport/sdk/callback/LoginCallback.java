/*
 * Receives a login outcome: account and user info, or an error code and message.
 */
package com.iflytek.drip.passport.sdk.callback;

import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;

public interface LoginCallback {


    void onLoginSuccess(final AccountAndUserInfo accountAndUserInfo);

    void onLoginFailure(String errCode, String msg);

}
