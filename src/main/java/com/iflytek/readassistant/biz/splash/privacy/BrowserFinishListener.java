/*
 * Click handler for the default title bar's left button; it closes the browser page by finishing
 * its activity.
 */
package com.iflytek.readassistant.biz.splash.privacy;

import android.view.View;

class BrowserFinishListener implements View.OnClickListener {
    final BrowserOnlyForPrivacyActivity activity;

    BrowserFinishListener(BrowserOnlyForPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
