/*
 * Opens the full fast news settings page from the title bar: each click starts
 * FastNewsSettingActivity with the only-push extra set to false, then records an operation event.
 */
package com.iflytek.readassistant.biz.fastnews.ui;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class FastNewsSettingClickListener implements View.OnClickListener {
    final FastNewsActivity activity;

    FastNewsSettingClickListener(FastNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        // False keeps both the push and play items and the default title on the settings page.
        extras.putBoolean("EXTRA_FAST_NEWS_ONLY_PUSH", false);
        AndroidUtil.gotoActivity(activity, FastNewsSettingActivity.class, extras);
        DataStatisticsHelper.recordOpEvent("FT22007");
    }
}
