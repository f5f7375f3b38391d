/*
 * A main-thread task posted by PresenterCallback when a load-more request succeeds. It merges the
 * source's new items into the presenter's list in place. Then, if a view is attached, it sets
 * refresh enabling from this source and ends load more as successful with the source's extras.
 */
package com.iflytek.readassistant.dependency.base.ui.list.presenter;

import android.os.Bundle;

import com.iflytek.readassistant.dependency.base.ui.list.datasource.DataSource;
import com.iflytek.readassistant.dependency.base.ui.list.view.ListView;

/**
 * 将数据绑定到view中
 */
class NotifyItemTask implements Runnable {
    final PresenterCallback callback;
    final DataSource dataSource;
    final Bundle bundle;

    NotifyItemTask(PresenterCallback callback, DataSource dataSource, Bundle bundle) {
        this.callback = callback;
        this.dataSource = dataSource;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        callback.presenter.mergeDataSource(dataSource);
        if (callback.presenter.view != null) {
            ((ListView) callback.presenter.view).setRefreshEnabled(dataSource.isRefreshable());
            ((ListView) callback.presenter.view).onLoadMoreFinished(true, bundle);
        }
    }
}
