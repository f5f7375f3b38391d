/*
 * Checks the Weibo authorization result and hands a valid token with its numeric uid to
 * WeiboLoginActivity.doLogin; every other outcome ends in showLoginFailed.
 */
package com.iflytek.readassistant.thirdpartylogin.weiboapi;

import com.iflytek.ys.core.log.SdkLog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

/**
 * 微博授权结果：取到有效的token和uid后登录，否则提示登录失败
 */
class WeiboLoginListener implements WbAuthListener {
    final WeiboLoginActivity activity;

    WeiboLoginListener(WeiboLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Oauth2AccessToken token) {
        // A null token, or one whose session isn't valid, is rejected before its uid is read.
        if (token == null || !token.isSessionValid()) {
            activity.showLoginFailed();
            return;
        }
        long uid;
        try {
            // The uid arrives as text: "12345" gives 12345, while a null or non-numeric uid such
            // as "abc" makes parseLong throw, and the login is reported as failed.
            uid = Long.parseLong(token.getUid());
        } catch (NumberFormatException e) {
            SdkLog.debug("WeiboLoginActivity", "onComplete() uid = " + token.getUid());
            activity.showLoginFailed();
            return;
        }
        activity.doLogin(token, uid);
    }

    @Override
    public void onError(UiError error) {
        SdkLog.debug("WeiboLoginActivity", "onError() error = " + (error == null ? null : error.errorMessage));
        activity.showLoginFailed();
    }

    @Override
    public void onCancel() {
        activity.showLoginFailed();
    }
}
