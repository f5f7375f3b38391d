/*
 * Login callback that opens the account management screen from the setting view's context once
 * login reports back.
 */
package com.iflytek.readassistant.biz.settings;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.session.ui.AccountBindActivity;

class AccountBindResultListener implements LoginHelper.ResultCallback {

	final AccountBindSettingView settingView;

	AccountBindResultListener(AccountBindSettingView accountBindSettingView) {
		super();
		this.settingView = accountBindSettingView;
	}

	/**
	 * Ignores isSuccess, so the account screen opens on both outcomes.
	 */
	@Override
	public void onResult(boolean isSuccess) {
		AndroidUtil.gotoActivity(settingView.context, AccountBindActivity.class,
				null);
	}

}
