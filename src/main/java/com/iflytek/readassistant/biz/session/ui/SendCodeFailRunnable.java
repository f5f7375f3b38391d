/*
 * Reports a failed code send and resets the resend countdown.
 */
package com.iflytek.readassistant.biz.session.ui;

class SendCodeFailRunnable implements Runnable {
	final SendCodeCallback owner;

	SendCodeFailRunnable(SendCodeCallback callback) {
		owner = callback;
	}

	@Override
	public void run() {
		owner.activity.showError2("下发验证码失败");
		if (owner.activity.countDownTimer != null) {
			owner.activity.countDownTimer.cancel();
			// onFinish is called directly after cancel so the end-of-countdown handling runs at
			// once.
			owner.activity.countDownTimer.onFinish();
		}
	}
}
