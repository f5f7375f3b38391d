/*
 * List adapter that draws recent keywords as KeywordView rows and forwards row taps to a
 * KeywordSelectListener set by the owning view. Item type 0 is the only view type registered here.
 */
package com.iflytek.readassistant.biz.search.recent;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.adapter.SkinSimpleListAdapter;

public class KeywordAdapter extends SkinSimpleListAdapter {
	/**
	 * Read by KeywordItemClickListener on each tap; while null, taps are ignored.
	 */
	KeywordSelectListener listener;

	@Override
	protected void bindView(View view, Object data, int position, int type) {
		bindKeyword((KeywordView)view, (RecentKeyword) data, position, type);
	}

	@Override
	protected long getStableId(Object data) {
		return getKeywordId((RecentKeyword) data);
	}

	public KeywordAdapter(Context context) {
		super(context);

		// ViewHolder class for keyword item
		setViewClass(0, KeywordView.class);

		// bind item click event listener to item adapter
		setClickListener(0, R.id.layout_keywords_item, new KeywordItemClickListener(this));
	}

	/**
	 * Stable ids come from the keyword's hashCode, so two entries with the same text share an id.
	 * A null entry and an entry with null text both map to 0.
	 */
	protected long getKeywordId(RecentKeyword keyword) {
		if (null == keyword) {
			return 0;
		}
		return keyword.hashCode();
	}
	
	protected void bindKeyword(KeywordView layout, RecentKeyword keyword, int position, int type){
		layout.setKeyword(keyword);
	}

	public void setKeywordListener(KeywordSelectListener listener) {
		this.listener = listener;
	}
}
