/*
 * Handles the QQ user-info response: its nickname and figureurl_qq_2 avatar go to
 * ThirdPartyLogin.loginLocal. An error, a cancel, or a response that can't be parsed as a JSON
 * object shows the login failure. The openId is used only in the debug logs.
 */
package com.iflytek.readassistant.thirdpartylogin.qqapi;

import com.iflytek.readassistant.thirdpartylogin.ThirdPartyLogin;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ用户信息：取到后用其昵称（nickname）和头像（figureurl_qq_2）进行本地登录，否则提示登录失败
 */
class QqUserInfoListener implements IUiListener {
    final QQLoginActivity activity;
    final String openId;

    QqUserInfoListener(QQLoginActivity activity, String openId) {
        this.activity = activity;
        this.openId = openId;
    }

    @Override
    public void onComplete(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            // optString yields an empty string for a missing key, so a response without a nickname
            // or avatar still logs in; only unparsable text reaches the catch.
            ThirdPartyLogin.loginLocal(jsonObject.optString("nickname"), jsonObject.optString("figureurl_qq_2"));
        } catch (Exception e) {
            SdkLog.debug("QQLoginActivity", "getUserInfo onComplete() openId = " + openId + ", e = " + e);
            activity.showLoginFailed();
        }
    }

    @Override
    public void onError(UiError error) {
        SdkLog.debug("QQLoginActivity", "getUserInfo onError() openId = " + openId + ", error = " + error);
        activity.showLoginFailed();
    }

    @Override
    public void onCancel() {
        activity.showLoginFailed();
    }
}
