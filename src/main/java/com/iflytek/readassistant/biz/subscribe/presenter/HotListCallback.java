/*
 * Turns list gestures into data requests for SubscribeHotPresenter. A checked category leads to
 * loadMore, an unchecked one leads to loadPage, and position changes go to an empty handler. Both
 * paths check the network, and loadMore also checks the presenter's hasMore flag, before calling
 * requestNews with direction 1 (refresh) or 2 (load more). When they stop early, they show a tip
 * and post a runnable to the main handler that hides the matching loading indicator.
 */
package com.iflytek.readassistant.biz.subscribe.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.device.EnvironmentInfo;

class HotListCallback implements CategoryListener<ArticleSourceType> {

	final SubscribeHotPresenter presenter;
	
	HotListCallback(SubscribeHotPresenter subscribeHotPresenter) {
		this.presenter = subscribeHotPresenter;
	}
	
	@Override
	public void onCategoryPositionChanged(ArticleSourceType value, int itemPosition) {
        onItemSelected(value, itemPosition);
    }

    @Override
    public void onCategoryChecked(ArticleSourceType value, boolean headerShown) {
        loadMore(value, headerShown);
	}

    @Override
    public void onCategoryUnchecked(ArticleSourceType value, boolean footerShown) {
        loadPage(value, footerShown);
	}
    
    public void onItemSelected(ArticleSourceType category, int itemPosition) {

    }

    public void loadPage(ArticleSourceType category, boolean byDrag) {
        // Without network no request is sent, and hiding the pull-down indicator is posted to the
        // main handler instead of being run inline.
        if (!EnvironmentInfo.isNetworkAvailable()) {
			presenter.listPresenter.showListTopTip("网络未连接");
			TaskRunner.getMainHandler().post(new HideRefreshRunnable(this));
			return;
		}
        
		if (byDrag) {
			// 结束加载状态
			presenter.finishLoading(1);
		} else {
			// 请求刷新列表
			presenter.requestNews(1);
		}
    }
    
    public void loadMore(ArticleSourceType category, boolean byDrag){
        // NewsRequestCallback sets hasMore from each result and forces it to false on an empty
        // page, so after that this path only shows the no-more tip.
        if (!presenter.hasMore) {
			// 显示没有更多
			presenter.showMessage("没有更多了呢");
			TaskRunner.getMainHandler().post(new HideLoadMoreRunnable(this));
			return;
		}
        
		if (EnvironmentInfo.isNetworkAvailable()) {
			presenter.requestNews(2);
		}else{
			presenter.showMessage("网络未连接");
			TaskRunner.getMainHandler().post(new RetryLoadMoreRunnable(this));
		}
    }
	
}
