/*
 * Holds the fields of one verification check and, on send, copies them into a CheckVerifyRequest
 * and executes it.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.account.request.CheckVerifyRequest;
import com.iflytek.drip.passport.sdk.model.constants.VerifyScene;
import com.iflytek.drip.passport.sdk.callback.LoginCallback;

public class FormRequest {

	private String name;

	private String value;

	private String signature;

	private VerifyScene payload;

	private LoginCallback listener;

	public FormRequest(String name, String value, String signature,
			VerifyScene payload, LoginCallback listener) {
		this.name = name;
		this.value = value;
		this.signature = signature;
		this.payload = payload;
		this.listener = listener;
	}

	/**
	 * Fields map to setters as follows: name to setAccount, value to setUserName, signature to
	 * setCode, and the scene's code to setFlowNo. payload must be non-null.
	 */
	public void send() {
        CheckVerifyRequest.create()
                .setListener(this.listener)
                .setAccount(this.name)
                .setUserName(this.value)
                .setFlowNo(this.payload.getCode())
                .setCode(this.signature)
                .execute();
	}

}
