/*
 * Turns the presenter's load states into visibility changes on the fragment. Whole-page states
 * hide the list part and use the page-level error view. Right-list states keep both lists shown
 * and swap the right list for its own error view. It reads the fragment's package-private views
 * and listeners directly, so initViews must have set them before the presenter reports any state.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import android.view.View;

/**
 * 根据加载状态切换整页和右侧列表的显示
 */
class ManageStateListener implements SubscribeManagePresenter.PageChangeListener {
    final SubscribeManageFragment fragment;

    ManageStateListener(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void showLoading() {
        // Whole-page loading hides both lists, so only the page-level loading view is shown.
        fragment.listPart.setVisibility(View.GONE);
        fragment.errorView.setVisibility(View.VISIBLE);
        fragment.errorView.showLoading();
    }

    @Override
    public void showErrorTip(boolean withRetry, String tip) {
        fragment.listPart.setVisibility(View.GONE);
        fragment.errorView.setVisibility(View.VISIBLE);
        // With retry, the page error view gets recommendTipClickListener; without it, null is
        // passed.
        fragment.errorView.setErrorText(tip).showError(withRetry ? fragment.recommendTipClickListener : null);
    }

    @Override
    public void setFooterVisibility(int visibility) {
        // Only the recommend tip changes; the caller passes a View visibility constant such as
        // View.VISIBLE or View.GONE.
        fragment.recommendTip.setVisibility(visibility);
    }

    @Override
    public void showNetworkError() {
        fragment.listPart.setVisibility(View.GONE);
        fragment.errorView.setVisibility(View.VISIBLE);
        // Uses the same handler as a page error with retry, but with the error view's settings
        // variant.
        fragment.errorView.setErrorText("网络未连接").showErrorWithSettings(fragment.recommendTipClickListener);
    }

    @Override
    public void showEmptyTip(boolean withRetry, String tip) {
        // An empty result is shown inside the right pane. The left list stays usable, and the
        // right list is replaced by listErrorView, whose retry goes to retryListener rather than
        // the page-level handler.
        fragment.listPart.setVisibility(View.VISIBLE);
        fragment.errorView.setVisibility(View.GONE);

        fragment.rightListView.setVisibility(View.GONE);
        fragment.listErrorView.setVisibility(View.VISIBLE);
        fragment.listErrorView.setErrorText(tip).showError(withRetry ? fragment.retryListener : null);
    }

    @Override
    public void onLeftListReady() {
        fragment.listPart.setVisibility(View.VISIBLE);
        // Only the page-level views are switched here, so the right pane keeps whatever state it
        // already had.
        fragment.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onRightListReady() {
        fragment.listPart.setVisibility(View.VISIBLE);
        fragment.errorView.setVisibility(View.GONE);

        fragment.rightListView.setVisibility(View.VISIBLE);
        fragment.listErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showRightLoading() {
        fragment.listPart.setVisibility(View.VISIBLE);
        fragment.errorView.setVisibility(View.GONE);

        fragment.rightListView.setVisibility(View.GONE);
        fragment.listErrorView.setVisibility(View.VISIBLE);
        fragment.listErrorView.showLoading();
    }

    @Override
    public void showNoNetworkFooter() {
        fragment.listPart.setVisibility(View.VISIBLE);
        fragment.errorView.setVisibility(View.GONE);

        fragment.rightListView.setVisibility(View.GONE);
        fragment.listErrorView.setVisibility(View.VISIBLE);
        // Mirrors showNetworkError but inside the right pane, with retryListener as the handler.
        fragment.listErrorView.setErrorText("网络未连接").showErrorWithSettings(fragment.retryListener);
    }
}
