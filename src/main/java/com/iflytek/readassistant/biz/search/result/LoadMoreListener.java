/*
 * Receives pull events from the result list and turns a pull-up into a next-page request. The list
 * presenter reports pull-up through onCategoryChecked, which is routed to onPullUp; the other two
 * callbacks go to empty methods. onPullUp checks the presenter's hasMore flag and the network
 * state. It then either asks the presenter to search further or posts a runnable that ends the
 * loading indicator.
 */
package com.iflytek.readassistant.biz.search.result;

import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

class LoadMoreListener implements CategoryListener<ArticleSourceType> {
	final SearchListenArticlePresenter presenter;

	LoadMoreListener(SearchListenArticlePresenter p) {
		presenter = p;
	}

	@Override
	public void onCategoryPositionChanged(ArticleSourceType category, int position) {
		onPullDownDone(category, position);
	}

	@Override
	public void onCategoryChecked(ArticleSourceType category, boolean byIntent) {
		onPullUp(category, byIntent);
	}

	@Override
	public void onCategoryUnchecked(ArticleSourceType category, boolean byIntent) {
		onPullUpDone(category, byIntent);
	}

	/**
	 * 获取更多
	 */
	public void onPullUp(ArticleSourceType category, boolean byIntent) {
		SdkLog.debug(SearchListenArticlePresenter.TAG, "onPullUp() hasMore= " + presenter.hasMore);

		// Checked first because both posted runnables dereference listPresenter.
		if (presenter.listPresenter == null) {
			SdkLog.debug(SearchListenArticlePresenter.TAG, "onPullUp()| list view presenter is null");
			return;
		}
		if (!presenter.hasMore) {
			if (presenter.view != null) {
				presenter.view.showErrorMessage("没有更多了呢");
			}
			// The loading state is reset later through the main handler, not within this callback.
			TaskRunner.getMainHandler().post(new RefreshRunnable(this));
			return;
		}
		// 判断网络
		if (!EnvironmentInfo.isNetworkAvailable()) {
			if (presenter.view != null) {
				presenter.view.showErrorMessage("网络未连接");
			}
			// Unlike the no-more case, this runnable also keeps the list footer shown while not
			// loading.
			TaskRunner.getMainHandler().post(new RefreshFinishRunnable(this));
			return;
		}
		//请求接口
		presenter.searchMore();
	}

	public void onPullUpDone(ArticleSourceType category, boolean byIntent) {

	}

	public void onPullDownDone(ArticleSourceType category, int position) {

	}
}
