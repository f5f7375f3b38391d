/*
 * Handles the pull-up gesture on the shared-article list. It asks ShareArticlePresenter for the
 * next page only while hasMore holds and the network is up. The unchecked and position callbacks
 * do nothing.
 */
package com.iflytek.readassistant.biz.userprofile.share.presenter;

import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

class ArticlePullUpListener implements CategoryListener<Object> {
	final ShareArticlePresenter presenter;

	ArticlePullUpListener(ShareArticlePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onCategoryUnchecked(Object category, boolean isHeader) {

	}

	@Override
	public void onCategoryChecked(Object category, boolean fromSide) {
		SdkLog.debug("UserShareArticlePresenter", "onPullUp() hasMore= " + presenter.hasMore);
		// 若没有更多数据
		if (!presenter.hasMore) {
			presenter.showMessage("没有更多了呢");

			// No request is sent in this case, so this posted task is what turns off the list's
			// pull-up loading state.
			TaskRunner.getMainHandler().post(new ArticleNoMoreStopTask(this));
			return;
		}
		// 无网络
		if (!EnvironmentInfo.isNetworkAvailable()) {
			presenter.showMessage("网络未连接");

			TaskRunner.getMainHandler().post(new ArticleNetworkStopTask(this));
			return;
		}

		presenter.requestPage();
	}

	@Override
	public void onCategoryPositionChanged(Object category, int i) {

	}
}
