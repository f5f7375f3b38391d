/*
 * Receives the result of the QQ authorization started by QqShowListener and passes its openid and
 * access_token to QQLoginActivity.doLogin. An error, a cancel or any exception while reading the
 * response ends in showLoginFailed.
 */
package com.iflytek.readassistant.thirdpartylogin.qqapi;

import com.iflytek.ys.core.log.SdkLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ授权结果：取到openid和access_token后登录，否则提示登录失败
 */
class QqLoginListener implements IUiListener {
    final QQLoginActivity activity;

    QqLoginListener(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            // getString throws when a key is missing, so a response lacking either field falls
            // into the catch instead of logging in with an empty value.
            activity.doLogin(jsonObject.getString("openid"), jsonObject.getString("access_token"));
        } catch (Exception e) {
            SdkLog.debug("QQLoginActivity", "onComplete() e = " + e);
            activity.showLoginFailed();
        }
    }

    @Override
    public void onError(UiError error) {
        SdkLog.debug("QQLoginActivity", "onError() error = " + error);
        activity.showLoginFailed();
    }

    @Override
    public void onCancel() {
        activity.showLoginFailed();
    }
}
