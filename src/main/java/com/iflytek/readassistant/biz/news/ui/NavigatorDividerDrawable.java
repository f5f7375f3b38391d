package com.iflytek.readassistant.biz.news.ui;

import android.graphics.drawable.ColorDrawable;

import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 分割线Drawable
 *
 */
class NavigatorDividerDrawable extends ColorDrawable {

    final HomeExploreView homeView;

    NavigatorDividerDrawable(HomeExploreView homeView) {
        this.homeView = homeView;
    }

    /**
     * Only the width is set and no colour is given, so the divider acts as a 10 dp gap.
     */
    @Override
	public int getIntrinsicWidth() {
		return DisplayUtils.dpToPx(homeView.getContext(), 10.0);
	}

}
