/*
 * Holds the QQ access token and openid while the account login runs, then passes both to
 * QQLoginActivity.loginLocal. If the account login fails, the activity shows the failure instead.
 */
package com.iflytek.readassistant.thirdpartylogin.qqapi;

import com.iflytek.readassistant.thirdpartylogin.ThirdPartyLogin;

/**
 * QQ账号的登录结果：登录到账号后用保存的access_token和openid进行本地登录，否则提示登录失败
 */
class QqThirdPartyLoginCallback implements ThirdPartyLogin.Callback {
    final QQLoginActivity activity;
    final String accessToken;
    final String openId;

    QqThirdPartyLoginCallback(QQLoginActivity activity, String accessToken, String openId) {
        this.activity = activity;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    @Override
    public void onLogin() {
        activity.loginLocal(accessToken, openId);
    }

    @Override
    public void onLoginFailed() {
        activity.showLoginFailed();
    }
}
