/*
 * Countdown for the account-verify page's send-code button. Ticks show the remaining whole seconds
 * in the supplement color. On finish the button is enabled and returns to its send label and the
 * main color.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.CountDownTimer;

import com.iflytek.readassistant.R;

class VerifyCountDownTimer extends CountDownTimer {
    final AccountVerifyActivity activity;

    VerifyCountDownTimer(AccountVerifyActivity activity,
                         long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        activity.sendCodeButton.setText((l / 1000) + "s后重发");
        // The color is set on every tick although it changes only once, so the grey appears from
        // the first tick.
        activity.sendCodeButton.setTextColor(activity
                .getResources().getColor(R.color.ra_color_content_supplement));
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setEnabled(true);
        activity.sendCodeButton.setText("发送验证码");
        activity.sendCodeButton.setTextColor(activity.getResources()
                .getColor(R.color.ra_color_main));
    }
}
