/*
 * Applies a send-code response on the UI thread. Success stores the message id and starts the
 * countdown; anything else reports failure and resets the timer.
 */
package com.iflytek.readassistant.biz.session.ui;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.account.model.Response;

class SendCodeSuccessRunnable2 implements Runnable {
	final SendCodeCallback owner;
	final Response result;

	SendCodeSuccessRunnable2(SendCodeCallback callback, Response response) {
		owner = callback;
		result = response;
	}

	@Override
	public void run() {
		if (result != null && owner.isSuccessCode(result)) {
			owner.activity.showError2("下发验证码成功");
			try {
				JSONObject jsonObject = new JSONObject(result.getData());
				// If the data is not valid JSON, the success message has already been shown but
				// sentCode is not set and the countdown is not started.
				owner.activity.sentCode = jsonObject.optString("msgid");
				if (owner.activity.countDownTimer != null) {
					owner.activity.countDownTimer.start();
				}
			} catch (JSONException e) {
			}
		} else {
			owner.activity.showError2("下发验证码失败");
			if (owner.activity.countDownTimer != null) {
				owner.activity.countDownTimer.cancel();
				owner.activity.countDownTimer.onFinish();
			}
		}
	}
}
