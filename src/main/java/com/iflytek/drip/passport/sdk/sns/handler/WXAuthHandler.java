/*
 * Handles one WeChat login: prepare stamps a state string that serves as both map key and request
 * transaction, launch posts the request to a background thread, and the returned response is
 * sorted by error code into success, cancel or failure.
 */
package com.iflytek.drip.passport.sdk.sns.handler;

import android.app.Activity;
import android.os.Bundle;

import com.iflytek.drip.passport.sdk.sns.listener.SnsAuthListener;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAuthHandler extends SnsAuthHandler {

    String state;

    @Override
    public void prepare(Activity activity, SnsAuthListener authListener) {
        super.prepare(activity, authListener);
        // Millisecond time as text, e.g. 123456 gives "123456"; onResp later finds this handler by
        // it, so getKey returns null until prepare has run.
        state = System.currentTimeMillis() + "";
    }

    @Override
    public Object getKey() {
        return state;
    }

    @Override
    public void launchAuth() {
        SdkLog.debug(TAG, "launchAuth()");

        TaskRunner.getBackgroundHandler().post(new WXLaunchRunnable(this));

    }

    @Override
    public void onActivityResult(Object... result) {
        SdkLog.debug(TAG, "onActivityResult() result = " + result);
        // Index 0 holds the SendAuth.Resp forwarded by SnsPlatformAuth.onResp.
        SendAuth.Resp resp = (SendAuth.Resp) result[0];
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                String code = ((SendAuth.Resp) resp).code;
                Bundle bundle = new Bundle();
                // Success carries only the response code, under the key CODE.
                bundle.putString("CODE", code);
                SdkLog.debug(TAG, "onActivityResult() wexin auth success");
                callback.onSuccess(bundle, SnsAuthType.WEIXIN);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                SdkLog.debug(TAG, "onActivityResult() wexin auth cancel");
                callback.onCancel(SnsAuthType.WEIXIN);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            // Denied auth and every unlisted code report failure with the numeric code as text and
            // the SDK's error string.
            default:
                SdkLog.debug(TAG, "onActivityResult() wexin auth fail, errMsg = " + resp.errStr + ", errCode = " + resp.errCode);
                callback.onFailure(resp.errCode + "", resp.errStr, SnsAuthType.WEIXIN);
                break;
        }
    }


    private static final String TAG = "WXAuth";

}
