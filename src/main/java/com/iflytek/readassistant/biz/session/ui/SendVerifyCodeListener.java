package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;

/**
 * Result of sending the verification SMS on the delete-account page. Success starts the resend
 * countdown; failure lets the user send again.
 */
class SendVerifyCodeListener implements LoginCallback {
    final AccountDeleteVerifyActivity activity;

    SendVerifyCodeListener(AccountDeleteVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(AccountAndUserInfo accountAndUserInfo) {
        activity.showToast("下发验证码成功");
        activity.countDownTimer.start();
    }

    @Override
    public void onLoginFailure(String errCode, String msg) {
        activity.showToast("下发验证码失败");
        activity.sendCodeView.setText("发送验证码");
        activity.sendCodeView.setEnabled(true);
    }
}
