/*
 * Countdown for the verification-code button. Each tick shows the whole seconds left. When it
 * finishes, or when SendCodeCallback3 calls onFinish after cancelling it, the button is
 * re-enabled, re-skinned and relabeled.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.CountDownTimer;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

class VerifyCodeTimer extends CountDownTimer {

    final PhoneRegisterActivity activity;

    VerifyCodeTimer(PhoneRegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,500 ms shows "59s" and the last partial second shows
        // "0s".
        activity.sendCodeButton.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        // Enabling comes first, then the skin attributes and label restore the normal look of the
        // send button.
        activity.sendCodeButton.setEnabled(true);
        SkinManagerFactory.createSkinAttrBuilder(activity.sendCodeButton)
                .addAttr("background", R.drawable.ra_btn_bg_register_verification)
                .addAttr("textColor", R.color.color_white_text).apply(false);
        activity.sendCodeButton.setText("发送验证码");
    }
}
