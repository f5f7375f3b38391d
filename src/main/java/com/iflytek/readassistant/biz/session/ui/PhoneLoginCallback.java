/*
 * First step of phone password login. On a successful response it reads pukey and rcode from the
 * data and sends the password login, whose result goes to the activity's codeLoginCallback.
 * Failures are posted to the UI thread as error runnables.
 */
package com.iflytek.readassistant.biz.session.ui;

import org.json.JSONObject;

import com.iflytek.account.AccountApi;
import com.iflytek.account.api.DefaultLoginCallback;
import com.iflytek.account.model.Response;

class PhoneLoginCallback extends DefaultLoginCallback {
	final PhoneLoginActivity activity;

	PhoneLoginCallback(PhoneLoginActivity phoneLoginActivity) {
		this.activity = phoneLoginActivity;
	}

	@Override
	public void onError(int i, String s, Throwable throwable) {
		activity.runOnUiThread(new PhoneLoginFailRunnable(this));
	}

	@Override
	public void onSuccess(Response response) {
		// A null response also takes the else branch, where PhoneLoginErrorRunnable falls back to
		// a generic message.
		if (response != null && isSuccessCode(response)) {
			try {
				JSONObject jsonObject = new JSONObject(response.getData());
				String pukey = jsonObject.optString("pukey");
				String rcode = jsonObject.optString("rcode");
				AccountApi.getInstance().loginByPasswordDefaultExpire(
						activity.phone,
						activity.password, pukey, rcode, 1, activity.codeLoginCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.runOnUiThread(new PhoneLoginErrorRunnable(this, response));
		}
	}
}
