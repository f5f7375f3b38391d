/*
 * Completes a WeChat login locally with the nickname and figure URL from the passport's user info.
 * A null result, or a failure reported with a code and message, shows the login failure.
 */
package com.iflytek.readassistant.thirdpartylogin.wxapi;

import com.iflytek.drip.passport.sdk.callback.UserInfoCallback;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.thirdpartylogin.ThirdPartyLogin;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 微信用户信息：取到后用其昵称和头像进行本地登录，否则提示登录失败
 */
class WXUserInfoCallback implements UserInfoCallback {
    final WXLoginProcessActivity activity;

    WXUserInfoCallback(WXLoginProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        // A null result counts as a failure, not as a login without a profile.
        if (userInfo == null) {
            activity.showLoginFailed();
            return;
        }
        ThirdPartyLogin.loginLocal(userInfo.getNickname(), userInfo.getFigureUrl());
    }

    @Override
    public void onFailure(String errCode, String msg) {
        SdkLog.debug("WXLoginProcessActivity", "onUserInfoError errCode = " + errCode + ", msg = " + msg);
        activity.showLoginFailed();
    }
}
