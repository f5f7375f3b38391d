/*
 * Click handler for the guide's skip button; it ends the guide exactly as finishing does, through
 * SplashGuideActivity.onFinish.
 */
package com.iflytek.readassistant.biz.splash.ui;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final SplashGuideActivity activity;

    SkipClickListener(SplashGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFinish();
    }
}
