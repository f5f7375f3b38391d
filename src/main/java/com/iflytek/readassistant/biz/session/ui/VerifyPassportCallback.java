package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.ys.core.log.SdkLog;

class VerifyPassportCallback implements LoginCallback {
    final VerifyClickListener parent;

    VerifyPassportCallback(VerifyClickListener clickListener) {
        this.parent = clickListener;
    }

    /**
     * Type 0 opens AccountDeleteResultActivity with no extras. Any other type opens
     * AccountChangePasswordActivity with the phone as "name" plus the type. Either way this page
     * finishes.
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
            AndroidUtil.gotoActivity(parent.activity,
                    AccountChangePasswordActivity.class, extras);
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
