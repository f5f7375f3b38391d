/*
 * Handles the verification-code login response. When the data's bind flag is 1 it continues with
 * skipThirdBindDefault and the activity's codeLoginCallback. Otherwise it forwards the raw data to
 * BindPhoneActivity and closes the login screen.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;

import org.json.JSONObject;

import com.iflytek.account.AccountApi;
import com.iflytek.account.api.DefaultLoginCallback;
import com.iflytek.account.model.Response;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.ys.core.log.SdkLog;

class PhoneLoginVerifyCallback extends DefaultLoginCallback {
	final PhoneLoginActivity activity;

	PhoneLoginVerifyCallback(PhoneLoginActivity phoneLoginActivity) {
		this.activity = phoneLoginActivity;
	}

	@Override
	public void onError(int i, String s, Throwable throwable) {
		super.onError(i, s, throwable);
	}

	@Override
	public void onSuccess(Response s) {
		super.onSuccess(s);
		// An unsuccessful response gets only the base class handling.
		if (isSuccessCode(s)) {
			try {
				JSONObject jsonObject = new JSONObject(s.getData());
				// optInt returns 0 when bind is missing or cannot be read as a number, so such
				// responses go to the bind-phone screen.
				int bind = jsonObject.optInt("bind");
				if (bind == 1) {
					String rcode = jsonObject.optString("rcode");
					AccountApi.getInstance().skipThirdBindDefault(rcode, this.activity.codeLoginCallback);
				} else {
					SdkLog.info("PhoneLoginActivity", "onLoginSuccess but need go to bind phone");
					Bundle bundle = new Bundle();
					bundle.putString("data", s.getData());
					AndroidUtil.gotoActivity(this.activity, BindPhoneActivity.class, bundle);
					this.activity.finish();
				}
			} catch (Exception e) {
			}
		}
	}
}
