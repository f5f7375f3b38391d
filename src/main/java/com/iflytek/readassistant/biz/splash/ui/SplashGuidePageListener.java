/*
 * Page listener that tells SplashGuideActivity whether the pager is on its last page; only the
 * scroll callback does anything.
 */
package com.iflytek.readassistant.biz.splash.ui;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.GuideAdapter;

class SplashGuidePageListener implements ViewPager.OnPageChangeListener{
    final SplashGuideActivity activity;
    final GuideAdapter adapter;

    SplashGuidePageListener(SplashGuideActivity activity, GuideAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left-hand page of the scroll, so with 4 pages a swipe from page 2 toward
        // page 3 reports position 2 and keeps the flag false; the flag becomes true only once
        // position reaches 3.
        activity.isLastPage = position == (adapter.getCount() - 1);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
