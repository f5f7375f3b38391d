/*
 * Restarts loading from offset 0 when a retry button in the error view is clicked.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final UserSubscribeActivity activity;

	RetryClickListener(UserSubscribeActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.sendRequest(0);
	}
}
