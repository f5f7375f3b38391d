/*
 * Passes item clicks to the adapter's current keyword listener. The listener is read at click
 * time, so a listener set after construction still gets the taps.
 */
package com.iflytek.readassistant.biz.search.recent;

import android.view.View;

import com.iflytek.ys.common.adapter.OnItemClickListener;

/**
 * click listener of keyword item
 */
class KeywordItemClickListener implements OnItemClickListener<RecentKeyword> {
	final KeywordAdapter adapter;

	KeywordItemClickListener(KeywordAdapter a) {
		adapter = a;
	}

	@Override
	public void onItemClick(int groupPosition, int type, View view, RecentKeyword data,
			int childPosition) {
		if (adapter.listener != null) {
			adapter.listener.onKeywordSelected(data);
		}
	}
}
