/*
 * Turns Tencent SDK callbacks for one QQ login into calls on the handler's listener, each tagged
 * with the QQ type.
 */
package com.iflytek.drip.passport.sdk.sns.handler;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQUiListener implements IUiListener {

    final QQAuthHandler handler;

    QQUiListener(QQAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onComplete(Object o) {
        // the response carries the access token, so it is not logged
        SdkLog.debug(TAG, "onComplete()");
        try {
            // A null response, or a missing "openid" or "access_token" key making getString throw,
            // is reported as failure "-2" with the exception text.
            JSONObject jsonObject = new JSONObject(o.toString());
            String qqOpenId = jsonObject.getString("openid");
            String qqAccessToken = jsonObject.getString("access_token");
            Bundle bundle = new Bundle();
            bundle.putString("OPEN_ID", qqOpenId);
            bundle.putString("ACCESS_TOKEN", qqAccessToken);
            SdkLog.debug(TAG, "onComplete() qq auth success");
            handler.callback.onSuccess(bundle, SnsAuthType.QQ);
        } catch (Exception e) {
            SdkLog.debug(TAG, "onComplete() e = " + e);
            handler.callback.onFailure("-2", e.toString(), SnsAuthType.QQ);
        }
    }

    @Override
    public void onError(UiError uiError) {
        SdkLog.debug(TAG, "onError() uiError = " + uiError);
        String errCode = "" + uiError.errorCode;
        // Concatenation turns nulls into text: errorMessage "x" with a null errorDetail gives
        // "x|null", and errorCode 5 gives errCode "5".
        String errMsg = "" + uiError.errorMessage + "|" + uiError.errorDetail;
        handler.callback.onFailure(errCode, errMsg, SnsAuthType.QQ);
    }

    @Override
    public void onCancel() {
        SdkLog.debug(TAG, "onCancel()");
        // Cancel passes only the type, with no code or bundle.
        handler.callback.onCancel(SnsAuthType.QQ);
    }

    private static final String TAG = "QQAuth";

}
