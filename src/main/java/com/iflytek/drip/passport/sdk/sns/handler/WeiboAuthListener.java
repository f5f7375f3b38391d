/*
 * Converts Weibo SDK callbacks for one login into calls on the handler's listener, tagged with the
 * Weibo type; success yields a bundle holding the uid and token.
 */
package com.iflytek.drip.passport.sdk.sns.handler;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.ys.core.log.SdkLog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

class WeiboAuthListener implements WbAuthListener {
    final WeiboAuthHandler handler;

    WeiboAuthListener(WeiboAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onComplete(Oauth2AccessToken token) {
        SdkLog.debug(TAG, "onSuccess() token = " + token);
        // A null token, or one whose isSessionValid() returns false, is reported as failure "-2" instead of
        // success.
        if (token != null && token.isSessionValid()) {
            String weiboToken = token.getAccessToken();
            String weiboOpenId = token.getUid();
            Bundle bundle = new Bundle();
            // The uid fills the same OPEN_ID slot the QQ path uses, so the listener reads both
            // platforms alike.
            bundle.putString("OPEN_ID", weiboOpenId);
            bundle.putString("ACCESS_TOKEN", weiboToken);
            SdkLog.debug(TAG, "onComplete() weibo auth success");
            handler.callback.onSuccess(bundle, SnsAuthType.WEIBO);
        } else {
            SdkLog.debug(TAG, "onComplete() weibo token is invalid");
            handler.callback.onFailure("-2", "weibo token is invalid", SnsAuthType.WEIBO);
        }
    }

    @Override
    public void onCancel() {
        SdkLog.debug(TAG, "cancel()");
        handler.callback.onCancel(SnsAuthType.WEIBO);
    }

    @Override
    public void onError(UiError uiError) {
        SdkLog.debug(TAG, "onFailure() uiError = " + uiError);
        // A non-null error passes its numeric code as text and its message; a null one falls back
        // to code "-2", the code also used for an invalid token.
        if (uiError != null) {
            String errCode = "" + uiError.errorCode;
            String errMsg = uiError.errorMessage;
            handler.callback.onFailure(errCode, errMsg, SnsAuthType.WEIBO);
        } else {
            String errCode = "-2";
            String errMsg = "weibo onError & uiError is null";
            handler.callback.onFailure(errCode, errMsg, SnsAuthType.WEIBO);
        }

    }

    private static final String TAG = "WBAuth";

}
