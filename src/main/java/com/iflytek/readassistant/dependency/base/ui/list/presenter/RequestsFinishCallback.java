/*
 * A listener that finishes a refresh when the ReadyTracker calls onReady. It logs how many sources
 * succeeded, failed or were still pending. It then rebuilds the presenter's whole item list,
 * updates has-more and refresh state, and binds the filtered list to the view with the main
 * source's extras.
 */
package com.iflytek.readassistant.dependency.base.ui.list.presenter;

import android.os.Bundle;

import com.iflytek.readassistant.dependency.base.common.ReadyTracker;
import com.iflytek.readassistant.dependency.base.ui.list.view.ListView;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class RequestsFinishCallback implements ReadyTracker.ReadyListener {
    final CommonListPresenter presenter;
    final ReadyTracker request;
    final Bundle[] bundles;

    RequestsFinishCallback(CommonListPresenter presenter, ReadyTracker request,
                           Bundle[] bundles) {
        this.presenter = presenter;
        this.request = request;
        this.bundles = bundles;
    }

    @Override
    public void onReady() {
        List successList = request.getReadyItems();
        List failList = request.getNotReadyItems();
        List timeoutList = request.getPendingItems();
        SdkLog.debug("CommonListPresenter", "onRequestsFinish() successCount = " + successList.size()
                + ", failCount = " + failList.size()
                + ", timeoutCount = " + timeoutList.size());
        // Every source's current items are used, including sources that failed or were still
        // pending, not only the successful ones.
        presenter.rebuildItems();
        presenter.updateViewState();
        if (presenter.view != null) {
            ((ListView) presenter.view).setItems(presenter.extractItems(presenter.items));
            ((ListView) presenter.view).onRefreshFinished(true, bundles[0]);
        }
    }
}
