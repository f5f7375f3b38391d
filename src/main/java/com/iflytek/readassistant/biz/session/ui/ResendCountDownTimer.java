/*
 * Drives the resend countdown on the send-code button: each tick shows the remaining whole
 * seconds, and the finish re-enables the button and restores its text.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {
    final PhoneLoginActivity activity;

    ResendCountDownTimer(PhoneLoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, e.g. 59,500 ms left shows 59s.
        activity.sendVerifyCodeButton.setText(millisUntilFinished / 1000 + "s后重发");
    }

    @Override
    public void onFinish() {
        activity.sendVerifyCodeButton.setEnabled(true);
        activity.sendVerifyCodeButton.setText("发送验证码");
    }
}
