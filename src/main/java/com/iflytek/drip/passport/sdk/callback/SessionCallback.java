/*
 * Receives user info with its auth type, or an error code, message and tip.
 */
package com.iflytek.drip.passport.sdk.callback;

import com.iflytek.drip.passport.sdk.model.UserInfo;

public interface SessionCallback {

    void onUserInfo(UserInfo userInfo ,String authType);

    void onFailure(String errCode, String msg, String tip);
}
