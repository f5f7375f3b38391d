/*
 * Turns list category events into paging, where a checked event counts as a pull-up. On pull-up it
 * either reports that no more data remains, reports that there is no network, or asks the
 * presenter for another page. In the first two cases no request is sent, so no response callback
 * will clear the pull-up loading state; a runnable posted to the main handler clears it instead.
 */
package com.iflytek.readassistant.biz.hotexpress.detail;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

class LoadMoreListener implements CategoryListener<ColumnPageType> {
    final HotExpressDetailPresenter presenter;

    LoadMoreListener(HotExpressDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCategoryPositionChanged(ColumnPageType category, int position) {
        onItemChanged(category, position);
    }

    @Override
    public void onCategoryChecked(ColumnPageType category, boolean byUser) {
        // Only the checked event starts loading; the list reports a pull-up this way.
        onPullUp(category, byUser);
    }

    @Override
    public void onCategoryUnchecked(ColumnPageType category, boolean byUser) {
        onDataChanged(category, byUser);
    }

    public void onItemChanged(ColumnPageType type, int position) {
    }

    public void onDataChanged(ColumnPageType type, boolean byUser) {

    }

    /**
     * The statistics event is recorded before any check, so it also counts pull-ups that load
     * nothing.
     */
    public void onPullUp(ColumnPageType type, boolean byUser) {
        SdkLog.debug("HotExpressDetailPresenter", "onPullUp() hasMore= " + presenter.hasMore);
        DataStatisticsHelper.recordOpEvent("FT03045");
        if (presenter.listPresenter == null) {
            SdkLog.debug("HotExpressDetailPresenter", "onPullUp()| list view presenter is null");
            return;
        }
        if (!presenter.hasMore) {
            presenter.showMessage("\u6ca1\u6709\u66f4\u591a\u4e86\u5462");
            // The loading state is reset on a later turn of the main handler rather than inline,
            // right after the message is shown.
            TaskRunner.getMainHandler().post(new NoMoreDataRunnable(this));
            return;
        }
        if (!EnvironmentInfo.isNetworkAvailable()) {
            presenter.showMessage("\u7f51\u7edc\u672a\u8fde\u63a5");
            TaskRunner.getMainHandler().post(new OfflineRetryRunnable(this));
            return;
        }
        // Every later request sends page 2; lastTimestamp, which CardsResponseCallback moved to
        // the smallest sort value seen, is sent with it as the cursor.
        presenter.loadPage(2);
    }
}
