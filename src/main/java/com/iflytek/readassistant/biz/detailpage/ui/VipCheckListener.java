/*
 * After a login completes, re-checks VIP status through UserActionDataManager and carries on with
 * the favorite action only when that check returns true.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;

class VipCheckListener implements LoginHelper.LoggedInCallback {
	
	final BrowserActivity activity;

	VipCheckListener(BrowserActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLoggedIn() {
		if(UserActionDataManager.getInstance().checkVipAndShowDialog(activity, false)) {
			activity.handleFavoriteClick();
		}
	}
}
