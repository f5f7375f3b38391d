/*
 * Handles the settings icon in the dialog header. It records an event and opens
 * FastNewsSettingActivity with EXTRA_FAST_NEWS_ONLY_PUSH set to true, using the context the dialog
 * was built with.
 */
package com.iflytek.readassistant.biz.fastnews.ui;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class FastNewsSettingClickListener2 implements View.OnClickListener {
    final FastNewsDialog dialog;

    FastNewsSettingClickListener2(FastNewsDialog fastNewsDialog) {
        this.dialog = fastNewsDialog;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT22013");
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_FAST_NEWS_ONLY_PUSH", true);
        // The dialog is not dismissed here, so it stays behind the settings screen and its
        // countdown keeps running.
        AndroidUtil.gotoActivity(dialog.context8, FastNewsSettingActivity.class, bundle);
    }
}
