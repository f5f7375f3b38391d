/*
 * TypeSearchPresenter.attachListView installs this listener with setCategoryListener, and
 * onCategoryChecked acts as the pull-up request for the next page. It reads the presenter's
 * hasMore flag, list presenter and search helper. When no pages remain or the network is down, it
 * shows a tip and posts a runnable that ends the loading state. Otherwise it asks the search
 * helper for the next page.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

class PullUpListener implements CategoryListener
{
    final TypeSearchPresenter presenter;

    PullUpListener(TypeSearchPresenter presenter) {this.presenter = presenter;}


    @Override
    public void onCategoryChecked(Object categoryResId, boolean doubleClick)
    {
        SdkLog.debug("TypeSearchPresenter", "onPullUp() hasMore= " + presenter.hasMore);
        if (presenter.listPresenter == null || presenter.searchHelper == null)
        {
            SdkLog.debug("TypeSearchPresenter", "onPullUp()| list view presenter is null");
            return;
        }

        if (!presenter.hasMore)
        {
            presenter.showTip("没有更多了呢");
            // Stopping is posted to the main handler, so it runs after this callback returns; the
            // offline branch also shows the recommend URL row.
            TaskRunner.getMainHandler().post(new StopLoadingRunnable(this));
            return;
        }

        if (!EnvironmentInfo.isNetworkAvailable())
        {
            presenter.showTip("网络未连接");
            TaskRunner.getMainHandler().post(new StopLoadingWithRetryRunnable(this));
            return;
        }

        presenter.searchHelper.searchMore();
    }

    @Override
    public void onCategoryUnchecked(Object categoryResId, boolean doubleClick)
    {

    }

    @Override
    public void onCategoryPositionChanged(Object categoryResId, int position)
    {

    }
}
