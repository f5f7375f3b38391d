/*
 * Forwards the list's load-more gesture to the presenter's loadMore, which pages by the current
 * list size. onRefresh is left empty.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.ys.core.log.SdkLog;

class PullUpListener implements CommonListView.LoadMoreListener {
	final UserSubscribeActivity activity;

	PullUpListener(UserSubscribeActivity a) {
		this.activity = a;
	}

	@Override
	public void onLoadMore() {
		SdkLog.debug("UserSubscribeActivity", "onPullUp()");
		activity.presenter.loadMore();
	}

	@Override
	public void onRefresh() {
	}
}
