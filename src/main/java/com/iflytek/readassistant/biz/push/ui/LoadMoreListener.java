/*
 * Handles pull-up in the push history list for PushHistoryPresenter. It asks for the next page
 * only when the list presenter exists, more data is expected and the network is up. Otherwise it
 * shows a message and posts a task that clears the pull-up loading state.
 */
package com.iflytek.readassistant.biz.push.ui;

import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 上拉加载更多数据监听器
 *
 */

class LoadMoreListener implements CategoryListener<Object> {
    final PushHistoryPresenter presenter;

    LoadMoreListener(PushHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCategoryChecked(Object category, boolean allScrollUp) {
        SdkLog.debug("PushHistoryPresenter", "onPullUp()"
                + " hasMore= " + presenter.hasMore);
        if (presenter.listPresenter == null) {
            SdkLog.debug("PushHistoryPresenter", "onPullUp()| list view presenter is null");
            return;
        }
        if (!presenter.hasMore) {
            presenter.showMessage("没有更多了呢");
            // Both early exits skip loadPage, so no result callback will clear the footer. The
            // posted task clears it on the main thread instead.
            TaskRunner.getMainHandler().post(new NoMoreTask(this));
            return;
        }
        if (!EnvironmentInfo.isNetworkAvailable()) {
            presenter.showMessage("网络未连接");
            TaskRunner.getMainHandler().post(new OfflineRetryTask(this));
            return;
        }
        presenter.loadPage();
    }

    @Override
    public void onCategoryPositionChanged(Object category, int position) {
        // do nothing
    }

    @Override
    public void onCategoryUnchecked(Object category, boolean b) {

    }
}
