/*
 * Retry button handler. It calls the activity's loadData, which shows the loading state and then
 * asks the presenter to refresh.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    //所属Activity
    final PushHistoryActivity activity;

    RetryClickListener(PushHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
