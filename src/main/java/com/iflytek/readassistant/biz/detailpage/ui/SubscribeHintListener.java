/*
 * When the subscribe hint finishes, shows the URL edit box again, whether or not the hint
 * succeeded.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.view.View;

import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeHintView;

/**
 * 订阅提示
 */
class SubscribeHintListener implements SubscribeHintView.HintResultListener {

    final BrowserActivity activity;

    SubscribeHintListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        activity.urlEditText.setVisibility(View.VISIBLE);
    }

}
