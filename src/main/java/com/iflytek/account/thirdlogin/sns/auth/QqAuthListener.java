/*
 * Turns Tencent QQ login callbacks into SnsLoginService calls on the owning QqAuth's config, each
 * tagged Platform.QQ. A completed login is parsed as JSON for openid and access_token and sent to
 * onAuthSuccess as a Bundle, while errors and cancellation map to onAuthError and onAuthCancel.
 */
package com.iflytek.account.thirdlogin.sns.auth;

import static com.iflytek.account.thirdlogin.sns.constants.AuthConstants.KEY_ACCESS_TOKEN;
import static com.iflytek.account.thirdlogin.sns.constants.AuthConstants.KEY_OPEN_ID;

import android.os.Bundle;

import com.iflytek.account.thirdlogin.sns.model.Platform;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ验证监听器
 */
class QqAuthListener implements IUiListener {

    final QqAuth qqAuth;

    QqAuthListener(QqAuth qqAuth) {
        this.qqAuth = qqAuth;
    }

    @Override
    public void onComplete(Object o) {
        SdkLog.v("QQAuth", "onComplete()");
        // Any exception here, such as a missing key (JSONObject.getString throws) or a null
        // payload, is reported as the parse error code with the exception text.
        try {
            JSONObject jsonObject = new JSONObject(o.toString());
            String openId = jsonObject.getString("openid");
            String accessToken = jsonObject.getString("access_token");
            Bundle bundle = new Bundle();
            bundle.putString(KEY_OPEN_ID, openId);
            bundle.putString(KEY_ACCESS_TOKEN, accessToken);
            SdkLog.v("QQAuth", "onComplete() qq auth success");
            qqAuth.config.onAuthSuccess(bundle, Platform.QQ);
        } catch (Exception e) {
            SdkLog.v("QQAuth", "onComplete() e = " + e);
            qqAuth.config.onAuthError("ERROR_CODE_RESPONSE_PARSE_ERROR",
                    e.toString(), Platform.QQ);
        }
    }

    @Override
    public void onError(UiError uiError) {
        SdkLog.v("QQAuth", "onError() uiError = " + uiError);
        // The int code becomes its decimal text, so code -1 gives "-1"; message and detail are
        // joined with "|".
        qqAuth.config.onAuthError("" + uiError.errorCode, uiError.errorMessage + "|" +
                uiError.errorDetail, Platform.QQ);
    }

    @Override
    public void onCancel() {
        SdkLog.v("QQAuth", "onCancel()");
        qqAuth.config.onAuthCancel(Platform.QQ);
    }
}
