/*
 * Adapts the article list's CategoryListener events to SubscribeDetailPresenter, casting each
 * category to ArticleSourceType. Only the checked event does work, through onPullUp. When more
 * content exists and the network is up, it requests the next page. Otherwise it shows a toast and
 * posts a runnable to the main handler that ends the pull-up loading state. The position-changed
 * and unchecked hooks are empty.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

class ArticleListCallback implements CategoryListener {
    final SubscribeDetailPresenter presenter;

    ArticleListCallback(SubscribeDetailPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onCategoryPositionChanged(Object category, int scrollY) {
        // The cast throws ClassCastException if the list reports a category of any other type.
        ArticleSourceType articleSourceType = (ArticleSourceType) category;
        onItemLoaded(articleSourceType, scrollY);
    }

    @Override
    public void onCategoryUnchecked(Object category, boolean loading) {
        ArticleSourceType articleSourceType = (ArticleSourceType) category;
        onLoadStatus(articleSourceType, loading);
    }

    @Override
    public void onCategoryChecked(Object category, boolean overScroll) {
        ArticleSourceType articleSourceType = (ArticleSourceType) category;
        onPullUp(articleSourceType, overScroll);
    }

    public void onItemLoaded(ArticleSourceType source, int scrollY) {}

    public void onLoadStatus(ArticleSourceType source, boolean loading) {}

    public void onPullUp(ArticleSourceType source, boolean overScroll) {
        SdkLog.debug("SubscribeDetailPresenter", "onPullUp() hasMore= " + presenter.hasMore);
        // articlePresenter is null once the presenter has been released, so late pull-ups stop
        // here.
        if (presenter.articlePresenter == null) {
            SdkLog.debug("SubscribeDetailPresenter", "onPullUp()| list view presenter is null");
            return;
        }

        if (!presenter.hasMore) {
            presenter.showToast("没有更多了呢");
            // The reset is queued on the main looper and runs after this callback returns, not
            // inside it.
            TaskRunner.getMainHandler().post(new NoMoreRunnable(this));
            return;
        }

        if (!EnvironmentInfo.isNetworkAvailable()) {
            presenter.showToast("网络未连接");
            TaskRunner.getMainHandler().post(new NetworkErrorRunnable(this));
            return;
        }

        // The request uses the presenter's current cursor and page size.
        presenter.requestArticles();
    }
}
