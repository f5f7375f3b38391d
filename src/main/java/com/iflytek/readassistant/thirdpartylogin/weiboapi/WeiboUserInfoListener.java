/*
 * Turns the Weibo user-info response into a local login, using screen_name as the nickname and
 * profile_image_url as the avatar. A request error, or a response that can't be parsed as a JSON
 * object, shows the login failure and writes the uid to the debug log.
 */
package com.iflytek.readassistant.thirdpartylogin.weiboapi;

import com.iflytek.readassistant.thirdpartylogin.ThirdPartyLogin;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONObject;

import weibo.openapi.WeiboUserApi;

/**
 * 微博用户信息：取到后用其昵称（screen_name）和头像（profile_image_url）进行本地登录，否则提示登录失败
 */
class WeiboUserInfoListener implements WeiboUserApi.RequestListener {
    final WeiboLoginActivity activity;
    final long uid;

    WeiboUserInfoListener(WeiboLoginActivity activity, long uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onComplete(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Missing fields become empty strings through optString, so only unparsable text
            // reaches the catch.
            ThirdPartyLogin.loginLocal(jsonObject.optString("screen_name"), jsonObject.optString("profile_image_url"));
        } catch (Exception e) {
            SdkLog.debug("WeiboLoginActivity", "requestUserInfo onComplete() uid = " + uid + ", e = " + e);
            activity.showLoginFailed();
        }
    }

    @Override
    public void onError(Exception e) {
        SdkLog.debug("WeiboLoginActivity", "requestUserInfo onError() uid = " + uid + ", e = " + e);
        activity.showLoginFailed();
    }
}
