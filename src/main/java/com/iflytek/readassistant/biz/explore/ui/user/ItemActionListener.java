/*
 * Records an analytics event whenever the subscribe action on a subscription row is clicked;
 * UserSubscribeAdapter creates one of these for each row it binds.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoView;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

class ItemActionListener implements SubscribeInfoView.SubscribeInfoListener {
	final UserSubscribeAdapter adapter;

	ItemActionListener(UserSubscribeAdapter a) {
		this.adapter = a;
	}

	@Override
	public void onSubscribeClick(SubscribeInfo info) {
		UmengEventHelper.recordEvent("subscribeManager_subscribe_action_click");
	}
}
