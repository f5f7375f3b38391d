/*
 * Applies the presenter's result states to the detail activity's views. The content state shows
 * the article list and hides both the info layout and the error view. The error and network-error
 * states do the reverse and put a message in the error view. Retry uses the activity's
 * retryListener: it is always offered for network errors, and for other errors only when canRetry
 * is true.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import android.view.View;

import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.log.SdkLog;

class SubscribeDetailViewCallback implements SubscribeDetailPresenter.PresenterCallback {
    final SubscribeDetailActivity activity;
    
    SubscribeDetailViewCallback(SubscribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showContent() {
        activity.infoLayout.setVisibility(View.GONE);
        activity.articleListView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
    }

    @Override
    public void showError(boolean canRetry, String errMsg) {
        activity.articleListView.setVisibility(View.GONE);
        activity.infoLayout.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
        // Passing null when canRetry is false shows the error with no retry action.
        activity.errorView.setErrorText(errMsg).showError(
                canRetry ? activity.retryListener : null);
    }

    @Override
    public void showNetworkError() {
        activity.articleListView.setVisibility(View.GONE);
        activity.infoLayout.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
        // This variant also offers the settings option from the error view, along with retry.
        activity.errorView.setErrorText("网络未连接").showErrorWithSettings(activity.retryListener);
    }

    @Override
    public void showSubscribeInfo(SubscribeInfo subscribeInfo) {
        // Null info keeps the header's current binding.
        if (subscribeInfo == null) {
            SdkLog.debug("SubscribeDetailActivity", "refreshSubscribeInfoView() | subscribeInfo is null");
            return;
        }
        activity.subscribeInfoView.bind(subscribeInfo);
    }
}
