/*
 * Records a statistics event each time NovelFragment's pager settles on a tab.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final NovelFragment fragment;

    PageChangeListener(NovelFragment novelFragment) {
        fragment = novelFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Position 1 records FT14022 and any other position records FT14021, the same code that
     * bindContentView records when the page first opens.
     */
    @Override
    public void onPageSelected(int position) {
        // 切换tab页埋点
        // 听书-切换tab-新版本【位置0点击】
        // 听书-切换tab-新版本【位置1点击】
        DataStatisticsHelper.recordOpEvent(position == 1
                ? "FT14022"
                : "FT14021");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
