/*
 * Carries out the presenter's page states by switching between the activity's list and error
 * views. Every state except showContent hides the list and puts errorView into loading, error or
 * network-error mode.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.view.View;

class ViewStateListener implements UserSubscribePresenter.PageChangeListener {
	final UserSubscribeActivity activity;

	ViewStateListener(UserSubscribeActivity a) {
		this.activity = a;
	}

	@Override
	public void showLoading() {
		activity.listView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.errorView.showLoading();
	}

	@Override
	public void showError(boolean showTryAgain, String message) {
		activity.listView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.errorView.setErrorText(message);
		// Retry is offered only when the presenter asks for it; passing a null listener shows the
		// error without a retry action.
		if(showTryAgain){
			activity.errorView.showError(activity.retryListener);
		}else{
			activity.errorView.showError((View.OnClickListener) null);
		}
	}

	@Override
	public void showNetworkError() {
		activity.listView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		// A network error always offers retry through the shared RetryClickListener, which sends
		// offset 0 again.
		activity.errorView.setErrorText("网络未连接").showErrorWithSettings(activity.retryListener);
	}

	@Override
	public void showContent() {
		activity.listView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
	}
}
