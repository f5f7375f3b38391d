/*
 * Forwards the account-update outcome to the owning request's session. The AccountAndUserInfo
 * built from the reply becomes the result, an error becomes a failure with its id and message, and
 * a cancel is ignored.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.util2.ResultDispatcher;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 账号更新监听
 */
class UpdateAccountListener implements ResultCallback2<AccountAndUserInfo> {
	// 拥有者
	final UpdateAccountRequest owner;

	UpdateAccountListener(UpdateAccountRequest owner) {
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
