/*
 * Receives the QQ SSO result. Cancel and error are only logged, while success reads the open id
 * and access token from the result bundle and asks AccountApi to bind the third-party account
 * under the platform key qq, handing the reply to the activity's loginListener.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.account.AccountApi;
import com.iflytek.account.thirdlogin.sns.api.SnsLoginService;
import com.iflytek.account.thirdlogin.sns.model.Platform;

import org.json.JSONException;
import org.json.JSONObject;

class QqAuthListener implements SnsLoginService {
    final PhoneLoginClickListener clickListener;

    QqAuthListener(PhoneLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAuthCancel(Platform snsAuthType) {
        Log.d("PhoneLoginActivity", "onAuthCancel--snsAuthType--" + snsAuthType);
    }

    @Override
    public void onAuthError(String s, String s1, Platform platform) {
        Log.d("PhoneLoginActivity", "onAuthError--snsAuthType--" + platform);
    }

    @Override
    public void onAuthSuccess(Bundle data, Platform snsAuthType) {
        Log.d("PhoneLoginActivity", "onAuthSuccess--snsAuthType--" + snsAuthType);
        String openId = data.getString("OPEN_ID");
        String code = data.getString("ACCESS_TOKEN");
        JSONObject requestJsonObject = new JSONObject();
        try {
            // The access token is sent as code and the open id as topenid; org.json drops a key
            // whose value is null, so a missing bundle entry leaves that field out.
            requestJsonObject.put("code", code);
            requestJsonObject.put("topenid", openId);
            AccountApi.getInstance().bindThirdAccountAuth(requestJsonObject, "qq", clickListener.activity.loginListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
