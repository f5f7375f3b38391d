/*
 * WeChat login: init stamps a request state, launchAuth posts a WxAuthTask that sends an auth
 * request tagged with that state, and handleResult takes the returned SendAuth.Resp and reports
 * success, cancel or error to config. getSession exposes the state string rather than this object.
 */
package com.iflytek.account.thirdlogin.sns.auth;

import static com.iflytek.account.thirdlogin.sns.constants.AuthConstants.KEY_CODE;

import android.app.Activity;
import android.os.Bundle;

import com.iflytek.account.thirdlogin.sns.api.SnsLoginService;
import com.iflytek.account.thirdlogin.sns.model.Platform;
import com.iflytek.ys.core.thread.TaskRunner;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 微信验证
 */
public class WxAuth extends AuthBase {

    private static final String TAG = "WXAuth";

    /**
     * 请求标识，作为微信请求的 transaction
     */
    String state;

    @Override
    public void init(Activity activity, SnsLoginService config) {
        super.init(activity, config);
        // The state is the current epoch milliseconds as decimal text, so each init gives a new
        // value unless two inits fall in the same millisecond.
        state = "" + System.currentTimeMillis();
    }

    @Override
    public Object getSession() {
        return state;
    }

    @Override
    public void launchAuth() {
        TaskRunner.getBackgroundHandler().post(new WxAuthTask(this));
    }

    @Override
    public void handleResult(Object... result) {
        // result[0] must be a SendAuth.Resp; any other first argument throws ClassCastException.
        SendAuth.Resp resp = (SendAuth.Resp) result[0];
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                String code = ((SendAuth.Resp) resp).code;
                Bundle bundle = new Bundle();
                bundle.putString(KEY_CODE, code);
                // Success carries only the authorization code under KEY_CODE.
                config.onAuthSuccess(bundle, Platform.WEIXIN);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                config.onAuthCancel(Platform.WEIXIN);
                break;
            // Every code other than OK and user cancel lands here, its int code sent as decimal
            // text with errStr.
            default:
                //验证失败
                config.onAuthError("" + resp.errCode,
                        resp.errStr, Platform.WEIXIN);
                break;
        }
    }
}
