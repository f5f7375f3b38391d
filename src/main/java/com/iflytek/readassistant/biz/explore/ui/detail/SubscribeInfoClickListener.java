/*
 * Holds the detail activity for handling taps on the subscribe info header it is attached to.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import android.view.View;

class SubscribeInfoClickListener implements View.OnClickListener {
    final SubscribeDetailActivity activity;

    SubscribeInfoClickListener(SubscribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
