/*
 * Turns an UpdateInfo into one UpdateAccountRequest, Base64-encoding the figure bytes and passing
 * the listener along as the request's session.
 */
package com.iflytek.drip.passport.sdk.handler;

import android.util.Base64;

import com.iflytek.drip.passport.sdk.account.request.UpdateAccountRequest;
import com.iflytek.drip.passport.sdk.model.UpdateInfo;
import com.iflytek.drip.passport.sdk.callback.LoginCallback;

public class BinaryUploadRequest {

	private UpdateInfo uploadData;

	private LoginCallback listener;

	public BinaryUploadRequest(UpdateInfo uploadData, LoginCallback listener) {
		this.uploadData = uploadData;
		this.listener = listener;
	}
	
	/**
	 * uploadData must be non-null; each call builds and executes a fresh request.
	 */
	public void send() {
        String base64String = null;
        // Base64.DEFAULT wraps the encoded text with line breaks; without figure data the string
        // stays null rather than empty.
        if (uploadData.getFigureData() != null) {
            base64String = Base64.encodeToString(uploadData.getFigureData(), Base64.DEFAULT);
        }

        UpdateAccountRequest.create()
                .setSession(this.listener)
                .setNickName(uploadData.getNickName())
                .setAccount(uploadData.getUserName())
                .setFigureData(base64String)
                .setPassword(uploadData.getPassword())
                .execute();
	}

}
