/*
 * Countdown for the bind-phone send-code button. Each tick shows the remaining whole seconds, and
 * on finish the button is enabled again with its send label.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.CountDownTimer;

class BindPhoneCountDownTimer extends CountDownTimer {
    final BindPhoneActivity activity;

    BindPhoneCountDownTimer(BindPhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates the remaining time, so 59500 ms left shows 59.
        activity.sendVerifyCodeButton.setText((l / 1000) + "s后重发");
    }

    @Override
    public void onFinish() {
        activity.sendVerifyCodeButton.setEnabled(true);
        activity.sendVerifyCodeButton.setText("发送验证码");
    }

}
