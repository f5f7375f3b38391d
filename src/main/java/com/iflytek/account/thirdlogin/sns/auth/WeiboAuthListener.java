/*
 * Converts Weibo authorization callbacks into SnsLoginService calls on the owning WeiboAuth's
 * config, each tagged Platform.WEIBO. A valid token yields a Bundle with the uid under KEY_OPEN_ID
 * and the access token under KEY_ACCESS_TOKEN, while errors and cancellation go to onAuthError and
 * onAuthCancel.
 */
package com.iflytek.account.thirdlogin.sns.auth;

import static com.iflytek.account.thirdlogin.sns.constants.AuthConstants.KEY_ACCESS_TOKEN;
import static com.iflytek.account.thirdlogin.sns.constants.AuthConstants.KEY_OPEN_ID;

import android.os.Bundle;

import com.iflytek.account.thirdlogin.sns.model.Platform;

/**
 * 微博验证监听器
 */
class WeiboAuthListener implements com.sina.weibo.sdk.auth.WbAuthListener {

    final WeiboAuth owner;

    WeiboAuthListener(WeiboAuth owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(com.sina.weibo.sdk.auth.Oauth2AccessToken token) {
        // Login proceeds only for a non-null token whose isSessionValid() returns true; otherwise the parse
        // error code is reported.
        if (token != null && token.isSessionValid()) {
            String accessToken = token.getAccessToken();
            // The Weibo uid fills the open id slot, the same key QqAuthListener uses for openid.
            String openId = token.getUid();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_OPEN_ID, openId);
            bundle.putString(KEY_ACCESS_TOKEN, accessToken);
            owner.config.onAuthSuccess(bundle, Platform.WEIBO);
        } else {
            owner.config.onAuthError("ERROR_CODE_RESPONSE_PARSE_ERROR",
                    "weibo token is invalid", Platform.WEIBO);
        }
    }

    @Override
    public void onError(com.sina.weibo.sdk.common.UiError onError) {
        // A non-null error reports its numeric code as text with its message; a null error still
        // reaches onAuthError with the parse error code, so the caller is notified either way.
        if (onError != null) {
            owner.config.onAuthError("" + onError.errorCode,
                    onError.errorMessage, Platform.WEIBO);
        } else {
            owner.config.onAuthError("ERROR_CODE_RESPONSE_PARSE_ERROR",
                    "weibo onError & uiError is null", Platform.WEIBO);
        }
    }

    @Override
    public void onCancel() {
        owner.config.onAuthCancel(Platform.WEIBO);
    }
}
