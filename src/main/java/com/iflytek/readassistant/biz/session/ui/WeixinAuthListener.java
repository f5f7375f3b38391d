/*
 * Receives the WeChat SSO result. Success reads only the CODE value from the bundle and asks
 * AccountApi to bind it under the platform key wx, with the reply going to the activity's
 * loginListener; cancel and error do nothing.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.account.AccountApi;
import com.iflytek.account.thirdlogin.sns.api.SnsLoginService;
import com.iflytek.account.thirdlogin.sns.model.Platform;

import org.json.JSONException;
import org.json.JSONObject;

class WeixinAuthListener implements SnsLoginService {
    final PhoneLoginClickListener clickListener;

    WeixinAuthListener(PhoneLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAuthCancel(Platform platform) {

    }

    @Override
    public void onAuthError(String s, String s1, Platform platform) {

    }

    @Override
    public void onAuthSuccess(Bundle data, Platform snsAuthType) {
        Log.d("PhoneLoginActivity", "onAuthSuccess--snsAuthType--" + snsAuthType);
        String code = data.getString("CODE");
        JSONObject requestJsonObject = new JSONObject();
        try {
            // Unlike the QQ and Weibo listeners no open id is sent; org.json drops the code key if
            // the bundle had no value.
            requestJsonObject.put("code", code);
            AccountApi.getInstance().bindThirdAccountAuth(requestJsonObject, "wx", clickListener.activity.loginListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
