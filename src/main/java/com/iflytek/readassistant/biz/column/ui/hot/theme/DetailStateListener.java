/*
 * Maps the presenter's three load outcomes onto the activity's views, showing either the article
 * list or the error area with the matching message and buttons.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import android.view.View;

class DetailStateListener implements ColumnHotThemeDetailPresenter.ViewCallback {
    final ColumnHotThemeDetailActivity activity;

    DetailStateListener(ColumnHotThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        activity.articleListView.setVisibility(View.VISIBLE);
        activity.errorContainer.setVisibility(View.GONE);
    }

    @Override
    public void onError(boolean showRetry, String error) {
        activity.articleListView.setVisibility(View.GONE);
        activity.errorContainer.setVisibility(View.VISIBLE);
        // A null listener is passed when showRetry is false, so that error screen offers no retry.
        activity.errorView.setErrorText(error)
                .showError(showRetry ? activity.retryListener : null);
    }

    @Override
    public void onNetworkUnavailable() {
        activity.articleListView.setVisibility(View.GONE);
        activity.errorContainer.setVisibility(View.VISIBLE);
        activity.errorView.setErrorText("网络未连接")
                .showErrorWithSettings(activity.retryListener);
    }
}
