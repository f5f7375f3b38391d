/*
 * Handles the list presenter's category notification on the history page as a pull-up request.
 * When there are no more pages or the network is down, it shows a message and posts a task that
 * ends the pull-up loading state. Otherwise it asks the presenter for the next page.
 */
package com.iflytek.readassistant.biz.column.history;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;

class ColumnHistoryPullListener implements CategoryListener<ColumnPageType> {
    final ColumnHistoryPresenter presenter;

    ColumnHistoryPullListener(ColumnHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCategoryPositionChanged(ColumnPageType category, int position) {

    }

    @Override
    public void onCategoryUnchecked(ColumnPageType category, boolean state) {

    }

    @Override
    public void onCategoryChecked(ColumnPageType category, boolean state) {
        SdkLog.d("ColumnHistoryPresenter", "onPullUp() hasMore= " + presenter.hasMore);

        if (presenter.listViewPresenter == null) {
            SdkLog.d("ColumnHistoryPresenter", "onPullUp()" + "| list view presenter is null");
            return;
        }

        if (!presenter.hasMore) {
            presenter.showMessage("没有更多了呢");
            // The loading-state reset is posted to the main handler rather than run inline, so it
            // happens after this callback returns.
            TaskRunner.getMainHandler().post(new LoadMoreDoneTask(this));
            return;
        }

        if (!EnvironmentInfo.isNetworkAvailable()) {
            presenter.showMessage("网络未连接");
            TaskRunner.getMainHandler().post(new LoadMoreRetryTask(this));
            return;
        }

        // The result arrives in ColumnHistoryResultCallback, which clears the loading state
        // itself.
        presenter.requestMoreHistory();
    }
}
