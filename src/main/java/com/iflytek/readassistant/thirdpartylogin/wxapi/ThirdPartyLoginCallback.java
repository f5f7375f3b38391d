/*
 * Reports the outcome of the account login made with the WeChat code back to
 * WXLoginProcessActivity, which either continues with loginLocal or shows the failure.
 */
package com.iflytek.readassistant.thirdpartylogin.wxapi;

import com.iflytek.readassistant.thirdpartylogin.ThirdPartyLogin;

/**
 * 微信授权码的登录结果：登录到账号后进行本地登录，否则提示登录失败
 */
class ThirdPartyLoginCallback implements ThirdPartyLogin.Callback {
    final WXLoginProcessActivity activity;

    ThirdPartyLoginCallback(WXLoginProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin() {
        activity.loginLocal();
    }

    @Override
    public void onLoginFailed() {
        activity.showLoginFailed();
    }
}
