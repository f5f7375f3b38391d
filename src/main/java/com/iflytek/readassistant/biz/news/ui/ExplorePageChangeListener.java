/*
 * Forwards each newly selected pager position to the explore view's presenter, so swiping pages
 * reaches it like a tab change.
 */
package com.iflytek.readassistant.biz.news.ui;

import android.support.v4.view.ViewPager;

/**
 *  首页 发现tab 页面变化监听
 */
class ExplorePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final HomeExploreView homeView;

	ExplorePageChangeListener(HomeExploreView homeView) {
        this.homeView = homeView;
    }

    @Override
	public void onPageSelected(int position) {
		homeView.presenter.handlePageSelected(position);
	}

}
