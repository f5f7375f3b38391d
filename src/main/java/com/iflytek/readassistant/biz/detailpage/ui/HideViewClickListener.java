/*
 * Click listener that hides the activity's ad container with GONE, so the container stops taking
 * layout space.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {

    final BrowserActivity activity;

    HideViewClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adContainer.setVisibility(View.GONE);
    }

}
