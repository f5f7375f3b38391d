/*
 * Turns list gestures into article requests for HomeArticlePresenter: a checked category loads the
 * next page with slide direction 2, and an unchecked one refreshes with direction 1. Each path
 * records a statistics event first, then checks paging or network state. When it gives up, it
 * shows a prompt and posts a runnable that stops the matching loading animation on the main
 * thread. It reads the presenter's package-visible hasMore and dividerPresenter fields directly.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.device.EnvironmentInfo;

class ArticleLoadCallback implements CategoryListener<ArticleSourceType> {
    final HomeArticlePresenter presenter;

    ArticleLoadCallback(HomeArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCategoryPositionChanged(ArticleSourceType category, int position) {
    }

    @Override
    public void onCategoryChecked(ArticleSourceType category, boolean refresh) {
        loadMoreCategory(category, refresh);
    }

    @Override
    public void onCategoryUnchecked(ArticleSourceType category, boolean refresh) {
        refreshCategory(category, refresh);
    }

    public void refreshCategory(ArticleSourceType articleSourceType, boolean isUserAction) {
        DataStatisticsHelper.recordHtEventWithParams("FT03036",
                EventExtraBuilder.create().setExtra("d_channel_id", "0000000").getExtraMap());
        // Offline refresh shows the prompt as a tip above the list, and StopRefreshRunnable is
        // posted to the main handler rather than run inline to stop the pull-down animation.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            presenter.dividerPresenter.showListTopTip("网络未连接");
            TaskRunner.getMainHandler().post(new StopRefreshRunnable(this));
            return;
        }
        if (isUserAction) {
            // Both branches end in requestArticleInfo(1). A user action just goes through
            // requestPage.
            presenter.requestPage(1);
        } else {
            presenter.requestArticleInfo(1);
        }
    }

    public void loadMoreCategory(ArticleSourceType articleSourceType, boolean isUserAction) {
        DataStatisticsHelper.recordHtEventWithParams("FT03037",
                EventExtraBuilder.create().setExtra("d_channel_id", "0000000").getExtraMap());
        // Uses the flag from the last successful result, not dividerPresenter.isContentEmpty().
        if (!presenter.hasMore) {
            presenter.showMessage("没有更多了呢");
            TaskRunner.getMainHandler().post(new StopLoadMoreRunnable(this));
            return;
        }

        if (EnvironmentInfo.isNetworkAvailable()) {
            // Direction 2 makes handleEventNewsList treat the result as a load-more: a failure
            // becomes a message rather than a top tip, and the pull-up animation is stopped.
            presenter.requestArticleInfo(2);
        } else {
            presenter.showMessage("网络未连接");
            // hasMore is left unchanged here, so the next load-more attempt tries the request
            // again.
            TaskRunner.getMainHandler().post(new StopLoadMoreRetryRunnable(this));
        }
    }
}
