/*
 * Turns list gestures into presenter loads. onCategoryUnchecked acts as pull-down: it hides the
 * update hint, checks the network, then either resets the list or requests page direction 1
 * directly. onCategoryChecked acts as pull-up: it stops when hasMore is false, otherwise it
 * requests direction 2 when the network is up. Each refused path shows a message and posts a task
 * that clears the right loading indicator on the main thread.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.thread.TaskRunner;

class NewsListViewListener implements CategoryListener<ArticleSourceType> {
    final FastNewsPresenter presenter;

    NewsListViewListener(FastNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCategoryPositionChanged(ArticleSourceType item, int position) {

    }

    @Override
    public void onCategoryUnchecked(ArticleSourceType item, boolean islimit) {
        presenter.refreshView();
        if (!EnvironmentInfo.isNetworkAvailable()) {
            presenter.listView.showListTopTip("网络未连接");
            TaskRunner.getMainHandler().post(new FinishRefreshTask(this));
            return;
        }
        // With islimit set, the list is scrolled to the top and its pull-down is started.
        // Otherwise the model is asked at once.
        if (islimit) {
            presenter.resetAndLoad(1);
        } else {
            presenter.loadPage(1);
        }
    }

    @Override
    public void onCategoryChecked(ArticleSourceType item, boolean islimit) {
        // hasMore is checked before the network, so an exhausted list reports that there is
        // nothing more even when offline.
        if (!presenter.hasMore) {
            presenter.showError("没有更多了呢");
            TaskRunner.getMainHandler().post(new FinishLoadMoreTask(this));
            return;
        }
        if (EnvironmentInfo.isNetworkAvailable()) {
            presenter.loadPage(2);
        } else {
            presenter.showError("网络未连接");
            TaskRunner.getMainHandler().post(new NetworkErrorLoadMoreTask(this));
        }
    }
}
