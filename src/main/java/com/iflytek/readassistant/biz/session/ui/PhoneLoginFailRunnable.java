/*
 * Shows the fixed login failure message and clears loading; PhoneLoginCallback posts it to the UI
 * thread on error.
 */
package com.iflytek.readassistant.biz.session.ui;

class PhoneLoginFailRunnable implements Runnable {
	final PhoneLoginCallback owner;

	PhoneLoginFailRunnable(PhoneLoginCallback callback) {
		this.owner = callback;
	}

	@Override
	public void run() {
		owner.activity.showError2("登录失败");
		owner.activity.showLoading(false);
	}
}
