/*
 * Forwards list scroll callbacks to the owning fragment's ad visibility reporter, but only while
 * the channel is visible to the user, so pages hidden in the pager report nothing.
 */
package com.iflytek.readassistant.biz.news.ui;

import android.widget.AbsListView;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 新闻列表滚动事件监听
 */
class NewsListScrollListener implements AbsListView.OnScrollListener {

	final NewsFragment fragment;

	NewsListScrollListener(NewsFragment fragment) {
        this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A hidden channel drops the event after logging it under the fragment's tag.
		if(!fragment.isVisibleToUser()) {
			SdkLog.debug("NewsFragment", "onScrollStateChanged()| channel not visible, return");
			return;
		}
		if (fragment.scrollHandler != null) {
            fragment.scrollHandler.onScrollStateChanged(view, scrollState);
        }

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if(!fragment.isVisibleToUser()) {
			SdkLog.debug("NewsFragment", "onScroll()| channel not visible, return");
			return;
		}
		if (fragment.scrollHandler != null) {
            fragment.scrollHandler.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
	}
}
