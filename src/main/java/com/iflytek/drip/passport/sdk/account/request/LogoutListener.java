/*
 * Forwards the outcome of a logout call to the owning request's session through ResultDispatcher.
 * A success becomes a result with no payload, and an error becomes a failure carrying its id and
 * message.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.util2.ResultDispatcher;
import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 退出登录结果监听
 */
class LogoutListener implements ResultCallback2<String> {
	// 拥有者
	final LogoutRequest owner;

	LogoutListener(LogoutRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String info, long sid) {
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
