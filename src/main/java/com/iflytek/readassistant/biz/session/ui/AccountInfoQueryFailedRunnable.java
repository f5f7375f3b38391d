/*
 * Handles a failed account-info query on the UI thread: it clears the loading state, shows an
 * error and hides the screen's root view, so no partial content stays visible.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

class AccountInfoQueryFailedRunnable implements Runnable {

    final AccountBindCallback owner;

    AccountInfoQueryFailedRunnable(AccountBindCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AccountBindActivity.showLoading(owner.activity, false);
        owner.activity.showError2("账号信息查询失败");
        // Hides the whole content area, not just the loading indicator.
        owner.activity.rootView.setVisibility(View.GONE);
    }
}
