package com.iflytek.readassistant.biz.news.ui;

import android.view.View;

/**
 *  tab项点击事件
 */
class NavigatorTitleClickListener implements View.OnClickListener {

	final ExploreNavigatorAdapter adapter;
	final int index;

	NavigatorTitleClickListener(ExploreNavigatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
	}

	@Override
	public void onClick(View v) {
		// The index is fixed when the title is built. Tab switching is left to the presenter.
		adapter.homeView.presenter.handleTabClick(index);
	}
}
