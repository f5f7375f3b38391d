/*
 * Restores the send button and shows a failure message after a code request error.
 */
package com.iflytek.readassistant.biz.session.ui;

class SendCodeFailureRunnable2 implements Runnable {
    final SendCodeCallback2 callback;

    SendCodeFailureRunnable2(SendCodeCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.sendVerifyCodeButton.setText("发送验证码");
        callback.activity.sendVerifyCodeButton.setEnabled(true);
        callback.activity.showError2("下发验证码失败");
        // cancel stops further ticks; onFinish is then called directly so the timer's finish
        // handling also runs.
        if (callback.activity.countDownTimer != null) {
            callback.activity.countDownTimer.cancel();
            callback.activity.countDownTimer.onFinish();
        }
    }
}
