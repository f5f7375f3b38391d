/*
 * Handles the reply to a phone account login. A successful reply's JSON data is unpacked and sent,
 * with the activity's phone number, to a second login request answered by UserInfoCallback, which
 * also receives the returned session. Failed or missing replies and transport errors are shown on
 * the UI thread through small Runnables.
 */
package com.iflytek.readassistant.biz.session.ui;

import org.json.JSONObject;

import com.iflytek.account.api.DefaultLoginCallback;
import com.iflytek.account.model.Response;
import com.iflytek.readassistant.biz.session.request.AccountLoginRequestHelper;

class AccountLoginCallback extends DefaultLoginCallback {
    final PhoneLoginActivity activity;

    AccountLoginCallback(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response) {
        if (response != null && isSuccessCode(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response.getData());
                // optString returns an empty string for an absent key, so missing fields are
                // passed on as empty rather than failing the parse.
                String userId = jsonObject.optString("userid");
                String nickName = jsonObject.optString("nickname");
                String headPic = jsonObject.optString("headpic");
                String sex = jsonObject.optString("sex");
                String session = jsonObject.optString("session");
                new AccountLoginRequestHelper().requestLoginV2(userId,
                        activity.phone, nickName, headPic, sex, new UserInfoCallback(this, session));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.runOnUiThread(new LoginFailureRunnable(this, response));
        }
    }

    @Override
    public void onError(int statusCode, String error, Throwable throwable) {
        activity.runOnUiThread(new LoginErrorRunnable(this));
    }
}
