/*
 * Records a statistics event only when the pager settles on page index 1; scroll callbacks are
 * ignored. Page 0 and any index above 1 record nothing.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class PagerStatsListener implements ViewPager.OnPageChangeListener {

    OptionFragment fragment;

    PagerStatsListener(OptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (1 == position) {
            DataStatisticsHelper.recordOpEvent("FT06030");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

}
