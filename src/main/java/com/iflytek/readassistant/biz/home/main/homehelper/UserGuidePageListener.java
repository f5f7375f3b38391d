/*
 * Tracks whether the guide pager is on its last page by writing the host's atLastPage flag on each
 * scroll callback.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.GuideAdapter;

class UserGuidePageListener implements ViewPager.OnPageChangeListener {
    final UserGuideHelper host;
    final GuideAdapter adapter;
    UserGuidePageListener(UserGuideHelper host, GuideAdapter adapter){
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page, so with 4 pages the flag is true only while index
        // 3 is leftmost.
        host.atLastPage = (position == adapter.getCount() - 1);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
