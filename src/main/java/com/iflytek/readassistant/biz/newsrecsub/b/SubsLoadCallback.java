/*
 * Receives fetch results for the presenter. It stores a non-empty list in the model and, when a
 * strip view exists, binds the list and makes the view visible. On error it only hides the view.
 */
package com.iflytek.readassistant.biz.newsrecsub.b;

import android.view.View;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.TypedSubscribeRequestHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class SubsLoadCallback implements TypedSubscribeRequestHelper.TypedSubscribeListener {
    final NewsRecSubsPresenterImpl presenter;

    SubsLoadCallback(NewsRecSubsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<SubscribeInfo> infos, boolean hasPRCSubs, boolean isLast,
                           int total, long timestamp) {
        // A null or empty result leaves the previous list and the view's visibility unchanged.
        if (!CollectionUtils.isEmpty(infos)) {
            // Stored even when no view exists yet, so a later createView can display it through
            // the presenter's showData.
            presenter.model.setSubscribes(infos);
            SdkLog.info("NewsRecSubsPresenterImpl",
                    "getView().getRecSubsView()=" + (presenter.getView().getRecSubsView() == null));
            if (presenter.getView().getRecSubsView() != null) {
                presenter.getView().showSubscribes(infos);
                presenter.getView().getRecSubsView().setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onError(String s, long l, int i) {
        // The cached list is kept on error, so hasData and shouldShowView still reflect an earlier
        // success.
        if (presenter.getView().getRecSubsView() != null) {
            presenter.getView().getRecSubsView().setVisibility(View.GONE);
        }
    }
}
