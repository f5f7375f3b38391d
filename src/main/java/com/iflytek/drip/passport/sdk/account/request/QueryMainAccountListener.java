/*
 * Relays the outcome of the main-account lookup to the owning request's session. A converted
 * AccountAndUserInfo goes out as the result, and an error id with its message goes out as a
 * failure. Cancellation is ignored, and the sid argument is never used.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.util2.ResultDispatcher;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 获取主要账户请求监听
 */
class QueryMainAccountListener implements ResultCallback2<AccountAndUserInfo> {
	// 拥有者
	final QueryMainAccountRequest owner;

	QueryMainAccountListener(QueryMainAccountRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(AccountAndUserInfo info, long sid) {
		ResultDispatcher.dispatchResult(owner.session, info);
	}

	@Override
	public void onError(String errId, String msg, long sid) {
		ResultDispatcher.dispatchFailure(owner.session, errId, msg);
	}

	@Override
	public void onCancel(long sid) {

	}
}
