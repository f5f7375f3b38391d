/*
 * Shows a login failure on the UI thread and clears loading.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.model.Response;

class PhoneLoginErrorRunnable implements Runnable {
	final PhoneLoginCallback owner;
	final Response result;

	PhoneLoginErrorRunnable(PhoneLoginCallback callback, Response response) {
		this.owner = callback;
		this.result = response;
	}

	@Override
	public void run() {
		// A null response gets the fixed failure text; otherwise the server's description is
		// shown.
		String desc = result != null ?  result.getDesc() : "登录失败";
		owner.activity.showError2(desc);
		owner.activity.showLoading(false);
	}
}
