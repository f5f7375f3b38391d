/*
 * Receives list events for the theme detail article list and turns a pull-up into a request for
 * the next page through the presenter. Before fetching, it checks that the presenter's list
 * presenter still exists, that more pages exist and that the network is up. In the last two cases
 * it shows a toast and posts a task to the main thread that ends the pull-up loading state.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

class ArticleListLoadListener implements CategoryListener<ArticleSourceType> {
    final ColumnHotThemeDetailPresenter presenter;

    ArticleListLoadListener(ColumnHotThemeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void onRefreshIndex(ArticleSourceType category, int state) {

    }

    public void onPullUp(ArticleSourceType category,
            boolean hasMoreUnread) {
        SdkLog.debug("ColumnHotThemeDetailPresenter", "onPullUp() hasMore= " + presenter.hasMore);
        if (presenter.listPresenter == null) {
            SdkLog.debug("ColumnHotThemeDetailPresenter", "onPullUp()| list view presenter is null");
            return;
        }

        if (!presenter.hasMore) {
            // The loading indicator is reset through a posted task, so the reset runs on the main
            // thread after this callback returns.
            presenter.showToast("没有更多了呢");
            TaskRunner.getMainHandler()
                    .post(new PullUpFinishTask(this));
            return;
        }

        if (!EnvironmentInfo.isNetworkAvailable()) {
            presenter.showToast("网络未连接");
            TaskRunner.getMainHandler()
                    .post(new NetworkErrorFinishTask(this));
            return;
        }

        presenter.fetchArticles();
    }

    public void onRefreshFinished(ArticleSourceType category, boolean success) {

    }

    /**
     * Checking a category is treated as a pull-up, while unchecking and position changes go to the
     * empty handlers above.
     */
    @Override
    public void onCategoryChecked(ArticleSourceType category, boolean isChecked) {
        onPullUp(category, isChecked);
    }

    @Override
    public void onCategoryUnchecked(ArticleSourceType oldCategory, boolean hasMoreUnread) {
        onRefreshFinished(oldCategory, hasMoreUnread);
    }

    @Override
    public void onCategoryPositionChanged(ArticleSourceType category, int position) {
        onRefreshIndex(category, position);
    }
}
