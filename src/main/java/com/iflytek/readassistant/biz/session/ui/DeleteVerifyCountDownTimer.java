/*
 * Counts down 60 seconds after a code was sent, showing the seconds left on the send view and
 * enabling it again at the end.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.CountDownTimer;

/**
 * 60 s resend countdown of the delete-account verification page, one tick per second.
 */
class DeleteVerifyCountDownTimer extends CountDownTimer {
    final AccountDeleteVerifyActivity activity;

    DeleteVerifyCountDownTimer(AccountDeleteVerifyActivity activity) {
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, so 59,400 ms left shows 59.
        activity.sendCodeView.setText((l / 1000) + "s后重发");
    }

    @Override
    public void onFinish() {
        activity.sendCodeView.setEnabled(true);
        activity.sendCodeView.setText("发送验证码");
    }
}
