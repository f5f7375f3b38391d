/*
 * Recolors RankArticleActivity's status bar as the ranked list scrolls, based on the title view's
 * scroll ratio for the current scroll offset. Only scroll position matters; scroll state changes
 * are ignored.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.widget.AbsListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 *
 * 文章排行榜列表滚动监听器
 */
class RankArticleScrollListener implements AbsListView.OnScrollListener {

	final RankArticleActivity activity;

	RankArticleScrollListener(RankArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		return;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						 int totalItemCount) {
			// Only a ListViewEx provides a scroll offset; any other list type leaves the status
			// bar unchanged.
			if (view instanceof ListViewEx) {
				ListViewEx listViewEx = (ListViewEx) view;
				int scrollOffset = listViewEx.getScrollOffset();
				float ratio = activity.titleView.getScrollRatio(scrollOffset);
				// At a ratio of 1 or more, the bar takes the skin's white background color with
				// the day-mode flag; below that, it goes transparent with false.
				if (ratio >= 1.0F) {
					activity.setStatusBarColor(SkinManagerFactory.getSkinManager().getSkinResources().getColor(R.color.color_white_bg),
							NightModeManager.getInstance(activity.getApplicationContext()).isDayMode());
				} else {
					activity.setStatusBarColor(activity.getResources().getColor(R.color.transparent), false);
				}
			}
	}

}
