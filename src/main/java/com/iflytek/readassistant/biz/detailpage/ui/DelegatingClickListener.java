/*
 * Click listener that forwards each click to the activity's current native ad, and does nothing
 * while no ad is set.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.view.View;

class DelegatingClickListener implements View.OnClickListener {

    final BrowserActivity activity;

    DelegatingClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.nativeAd != null) {
            activity.nativeAd.onClick(v);
        }
    }

}
