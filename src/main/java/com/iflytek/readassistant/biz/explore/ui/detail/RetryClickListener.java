/*
 * Restarts article loading on the detail activity when the error view's retry control is tapped.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final SubscribeDetailActivity activity;

    RetryClickListener(SubscribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadArticles();
    }
}
