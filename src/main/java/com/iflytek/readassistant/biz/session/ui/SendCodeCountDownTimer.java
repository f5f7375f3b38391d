/*
 * Countdown shown on the find-password page's send-code button. Each tick writes the remaining
 * whole seconds, and on finish the button is enabled again with its send label.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.CountDownTimer;

class SendCodeCountDownTimer extends CountDownTimer {
    final AccountFindPasswordActivity activity;

    SendCodeCountDownTimer(AccountFindPasswordActivity activity,
                           long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Seconds are truncated, so 1999 ms left shows 1.
        activity.sendCodeButton.setText((l / 1000) + "s后重发");
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setEnabled(true);
        activity.sendCodeButton.setText("发送验证码");
    }
}
