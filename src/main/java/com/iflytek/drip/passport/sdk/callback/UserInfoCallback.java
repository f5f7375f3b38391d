/*
 * Receives fetched user info, or an error code and message on failure.
 */
package com.iflytek.drip.passport.sdk.callback;

import com.iflytek.drip.passport.sdk.model.UserInfo;

public interface UserInfoCallback {

    void onUserInfo(UserInfo userInfo);

    void onFailure(String errCode, String msg);
}
