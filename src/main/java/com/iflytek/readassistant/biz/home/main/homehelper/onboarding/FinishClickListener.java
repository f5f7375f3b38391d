/*
 * Forwards a click on the guide's finish button to the adapter's current finish listener, and does
 * nothing when none is set.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.onboarding;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final GuideAdapter adapter;

    FinishClickListener(GuideAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.finishListener != null) {
            adapter.finishListener.onFinish();
        }
    }
}
