/*
 * Receives the outcome of third-party authorization while binding an account. Cancel and error
 * only clear loading, with no message. On success it builds a JSON payload from the returned
 * Bundle and starts the bind request with the user's sid. BindCallback handles the reply and
 * reaches back through the activity and authType fields.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.account.AccountApi;
import com.iflytek.account.thirdlogin.sns.api.SnsLoginService;
import com.iflytek.account.thirdlogin.sns.model.Platform;
import com.iflytek.readassistant.route.common.entities.UserInfo;

import org.json.JSONObject;

class SnsAuthListener implements SnsLoginService {

    final AccountBindActivity activity;
    /**
     * Platform key ("wx", "qq" or "wb"). It selects the payload shape below and, later, the name
     * shown by BindSuccessRunnable.
     */
    final String authType;
    /**
     * Supplies the sid for the bind request.
     */
    final UserInfo userInfo;

    SnsAuthListener(AccountBindActivity activity, String authType, UserInfo userInfo) {
        this.activity = activity;
        this.authType = authType;
        this.userInfo = userInfo;
    }

    @Override
    public void onAuthCancel(Platform snsAuthType) {
        Log.d("AccountBindActivity", "onAuthCancel--snsAuthType--" + snsAuthType);
        AccountBindActivity.showLoading(activity, false);
    }

    @Override
    public void onAuthError(String errCode, String errMsg, Platform snsAuthType) {
        Log.d("AccountBindActivity", "onAuthError--snsAuthType--" + snsAuthType);
        AccountBindActivity.showLoading(activity, false);
    }

    @Override
    public void onAuthSuccess(Bundle data, Platform snsAuthType) {
        Log.d("AccountBindActivity", "onAuthSuccess--snsAuthType--" + snsAuthType);
        JSONObject obj = new JSONObject();
        try {
            // WeChat returns an authorization code, sent as "code". Every other platform sends its
            // access token as "code" and its open id as "topenid".
            if (TextUtils.equals(authType, "wx")) {
                obj.put("code", data.getString("CODE"));
            } else {
                String id = data.getString("OPEN_ID");
                obj.put("code", data.getString("ACCESS_TOKEN"));
                obj.put("topenid", id);
            }
            // Loading is not cleared here. BindSuccessRunnable or BindErrorRunnable clears it when
            // the reply arrives.
            AccountApi.getInstance().bindThirdAccount(userInfo.getSId(), obj, authType, new BindCallback(this));
        } catch (Exception e) {

        }
    }
}
