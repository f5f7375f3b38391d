/*
 * The callback for load-more requests. It does no work itself: it posts a NotifyItemTask on
 * success or a NotifyBundleTask on failure to the main handler. The merge and view updates
 * therefore run on the main thread whichever thread the source reports on.
 */
package com.iflytek.readassistant.dependency.base.ui.list.presenter;

import android.os.Bundle;

import com.iflytek.readassistant.dependency.base.ui.list.datasource.DataSource;
import com.iflytek.readassistant.dependency.base.ui.list.listener.DataSourceCallback;
import com.iflytek.ys.core.thread.TaskRunner;

class PresenterCallback implements DataSourceCallback {
    final CommonListPresenter presenter;

    PresenterCallback(CommonListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadSuccess(DataSource source, Bundle extras) {
        TaskRunner.getMainHandler().post(new NotifyItemTask(this, source, extras));
    }

    @Override
    public void onLoadFailure(DataSource source, Bundle extras) {
        TaskRunner.getMainHandler().post(new NotifyBundleTask(this, extras));
    }
}
