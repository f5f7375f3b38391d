/*
 * Passes the unbind outcome to the owning request's session. Success is dispatched with a null
 * result, discarding the value from the handler, and errors are dispatched with their id and
 * message. Cancellation does nothing.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.util2.ResultDispatcher;
import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 解除用户账号绑定监听
 */
class UnBindAccountListener implements ResultCallback2<String> {
	// 拥有者
	final UnBindAccountRequest owner;

	UnBindAccountListener(UnBindAccountRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String userId, long sid) {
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
