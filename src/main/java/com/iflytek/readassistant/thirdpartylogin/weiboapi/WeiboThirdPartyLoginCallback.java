/*
 * Carries the Weibo token and parsed uid through the account login, then hands both to
 * WeiboLoginActivity.loginLocal. If the account login fails, the activity shows the failure
 * instead.
 */
package com.iflytek.readassistant.thirdpartylogin.weiboapi;

import com.iflytek.readassistant.thirdpartylogin.ThirdPartyLogin;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 微博账号的登录结果：登录到账号后用保存的token和uid进行本地登录，否则提示登录失败
 */
class WeiboThirdPartyLoginCallback implements ThirdPartyLogin.Callback {
    final WeiboLoginActivity activity;
    final Oauth2AccessToken token;
    final long uid;

    WeiboThirdPartyLoginCallback(WeiboLoginActivity activity, Oauth2AccessToken token, long uid) {
        this.activity = activity;
        this.token = token;
        this.uid = uid;
    }

    @Override
    public void onLogin() {
        activity.loginLocal(token, uid);
    }

    @Override
    public void onLoginFailed() {
        activity.showLoginFailed();
    }
}
