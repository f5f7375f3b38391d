/*
 * Click listener that passes each click on its view to the activity's ad image view, so that
 * view's own click handling runs.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

    final BrowserActivity activity;

    ForwardClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adImageView.callOnClick();
    }

}
