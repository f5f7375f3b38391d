/*
 * Receives the send-verification-code result for BindPhoneActivity. After the base handling, it
 * posts SendCodeFailRunnable on error, or SendCodeSuccessRunnable2 for any response, to the UI
 * thread.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.api.DefaultLoginCallback;
import com.iflytek.account.model.Response;

class SendCodeCallback extends DefaultLoginCallback {
	final BindPhoneActivity activity;

	SendCodeCallback(BindPhoneActivity bindPhoneActivity) {
		this.activity = bindPhoneActivity;
	}

	@Override
	public void onError(int i, String s, Throwable throwable) {
		super.onError(i, s, throwable);
		activity.runOnUiThread(new SendCodeFailRunnable(this));
	}

	@Override
	public void onSuccess(Response s) {
		super.onSuccess(s);
		activity.runOnUiThread(new SendCodeSuccessRunnable2(this,s));
	}
}
