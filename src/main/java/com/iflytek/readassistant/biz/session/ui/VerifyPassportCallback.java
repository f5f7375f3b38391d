package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;

import com.iflytek.account.AccountApi;
import com.iflytek.account.api.DefaultLoginCallback;
import com.iflytek.account.model.Response;
import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONObject;

class VerifyPassportCallback implements LoginCallback {
    final VerifyClickListener parent;

    VerifyPassportCallback(VerifyClickListener clickListener) {
        this.parent = clickListener;
    }

    /**
     * Type 0 opens AccountDeleteResultActivity with no extras. Any other type opens
     * AccountChangePasswordActivity with the phone as "name" plus the type, once the public key
     * and rcode have arrived. Either way this page finishes.
     */
    public void onLoginSuccess(AccountAndUserInfo info) {
        parent.activity.verifyButton.setEnabled(true);
        if (parent.activity.type == 0) {
            AndroidUtil.gotoActivity(parent.activity,
                    AccountDeleteResultActivity.class, null);
        } else {
            Bundle extras = new Bundle();
            extras.putString("name", parent.activity.phone);
            extras.putInt("type", parent.activity.type);
            // The password page sets the password with "pukey" and "rcode", as the find-password
            // check hands them on; here they come from the public-key request.
            AccountApi.getInstance().fetchPublicKey(new DefaultLoginCallback() {
                @Override
                public void onSuccess(final Response response) {
                    parent.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject data = new JSONObject(response.getData());
                                extras.putString("pukey", data.optString("pukey"));
                                extras.putString("rcode", data.optString("rcode"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AndroidUtil.gotoActivity(parent.activity,
                                    AccountChangePasswordActivity.class, extras);
                        }
                    });
                }
            });
        }

        parent.activity.finish();
    }

    /**
     * Logs both failure strings, re-enables verify and keeps the page open for another attempt.
     */
    public void onLoginFailure(String s, String s1) {
        SdkLog.info("AccountDeleteVerifyActivity", "verifyCode onAccessError s=" + s + " s1=" + s1);
        parent.activity.verifyButton.setEnabled(true);
        parent.activity.showError2("验证失败");
    }

}
