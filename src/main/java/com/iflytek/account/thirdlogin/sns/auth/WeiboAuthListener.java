package com.iflytek.account.thirdlogin.sns.auth;

import static com.iflytek.account.thirdlogin.sns.constants.AuthConstants.KEY_ACCESS_TOKEN;
import static com.iflytek.account.thirdlogin.sns.constants.AuthConstants.KEY_OPEN_ID;

import android.os.Bundle;

import com.iflytek.account.thirdlogin.sns.model.Platform;

/**
 * 微博验证监听器
 */
class WeiboAuthListener implements com.sina.weibo.sdk.auth.e {

    final WeiboAuth owner;

    WeiboAuthListener(WeiboAuth owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.sina.weibo.sdk.auth.d token) {
        // Login proceeds only for a non-null token whose f() returns true; otherwise the parse
        // error code is reported.
        if (token != null && token.f()) {
            String accessToken = token.c();
            String openId = token.a();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_OPEN_ID, openId);
            bundle.putString(KEY_ACCESS_TOKEN, accessToken);
            owner.config.login(bundle, Platform.WEIBO);
        } else {
            owner.config.getAccessToken("ERROR_CODE_RESPONSE_PARSE_ERROR",
                    "weibo token is invalid", Platform.WEIBO);
        }
    }

    @Override
    public void a(com.sina.weibo.sdk.c.a_2 onError) {
        // A null argument is still reported, with a fixed message, so every path here calls back
        // into config.
        if (onError != null) {
            owner.config.getAccessToken("" + onError.a,
                    onError.b, Platform.WEIBO);
        } else {
            owner.config.getAccessToken("ERROR_CODE_RESPONSE_PARSE_ERROR",
                    "weibo onError & uiError is null", Platform.WEIBO);
        }
    }

    @Override
    public void a() {
        // Reported through getUserInfo with Platform.WEIBO.
        owner.config.getUserInfo(Platform.WEIBO);
    }
}
