/*
 * Click handler for the guide's finish button; it ends the guide by calling the owning
 * SplashGuideActivity's onFinish.
 */
package com.iflytek.readassistant.biz.splash.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SplashGuideActivity activity;

    FinishClickListener(SplashGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFinish();
    }
}
