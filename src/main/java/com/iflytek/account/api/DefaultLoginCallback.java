/*
 * Gives AccountCallback empty onSuccess and onError bodies, plus two helpers that compare a
 * Response's code with "000000" or "020002", treating a null response as no match.
 */
package com.iflytek.account.api;

import android.text.TextUtils;

import com.iflytek.account.listener.AccountCallback;
import com.iflytek.account.model.Response;

public class DefaultLoginCallback implements AccountCallback {
	
	public boolean isSuccessCode(Response response) {
		if (response != null) {
			return TextUtils.equals(response.getCode(), "000000");
		}
		return false;
	}

	public boolean isAlternateSuccessCode(Response response) {
		if (response != null) {
			return TextUtils.equals(response.getCode(), "020002");
		}
		
		return false;
	}

	@Override
	public void onSuccess(Response response) {
	}

	@Override
	public void onError(int errorCode, String errorMsg, Throwable throwable) {
	}
}
