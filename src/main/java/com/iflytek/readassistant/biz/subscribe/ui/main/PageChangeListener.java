/*
 * Records which pager page the user selects: position 0 logs one op event and every other position
 * logs a different one. The two scroll callbacks do nothing.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final SubscribeMainActivity activity;

    PageChangeListener(SubscribeMainActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onPageSelected(int position) {
        // SubscribeMainActivity logs this same event once during setup, so the first page is
        // counted both on opening and on any later return to it.
        if (position == 0) {
            DataStatisticsHelper.recordOpEvent("FT24001");
        } else {
            DataStatisticsHelper.recordOpEvent("FT24002");
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
