/*
 * Reports the outcome of sending a verification code to the owning request's session. On success
 * it dispatches a null result, so the flow number handed in does not reach the callback. On error
 * it dispatches the id and message.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.util2.ResultDispatcher;
import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 验证码发送监听
 */
class SendVerifyListener implements ResultCallback2<String> {
	// 拥有者
	final SendVerifyRequest owner;

	SendVerifyListener(SendVerifyRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String flowNo, long sid) {
		ResultDispatcher.dispatchResult(owner.session, null);
	}

	@Override
	public void onError(String errId, String msg, long sid) {
		ResultDispatcher.dispatchFailure(owner.session, errId, msg);
	}

	@Override
	public void onCancel(long sid) {
		
	}
}
