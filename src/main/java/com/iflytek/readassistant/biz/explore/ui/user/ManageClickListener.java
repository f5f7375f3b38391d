/*
 * Handles a click on the "添加更多" text in the title bar. It opens SubscribeManageActivity with the
 * search content type set to subscribe, then records an op statistics event.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.subscribe.ui.main.manage.SubscribeManageActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class ManageClickListener implements View.OnClickListener {
	final UserSubscribeActivity activity;

	ManageClickListener(UserSubscribeActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		// The search type goes into the Bundle as a Serializable extra under EXTRA_SEARCH_TYPE,
		// and gotoActivity passes the Bundle along to the opened activity.
		Bundle extras = new Bundle();
		// 设置搜索页面搜索内容类型为自媒体 type
		extras.putSerializable("EXTRA_SEARCH_TYPE", SearchContentType.subscribe);
		// 跳转到关注管理页面
		AndroidUtil.gotoActivity(activity, SubscribeManageActivity.class, extras);
		// 添加更多点击事件添加统计
		DataStatisticsHelper.recordOpEvent("FT02017");
	}
}
