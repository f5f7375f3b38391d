/*
 * Handles the clear button of the recent-search view. It empties the bound keyword source, redraws
 * the list and records a statistics event chosen by the view's search scope.
 */
package com.iflytek.readassistant.biz.search.recent;

import android.view.View;

import com.iflytek.readassistant.biz.search.model.SearchKeywordsScope;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class ClearClickListener implements View.OnClickListener {
	final RecentSearchView view;
	ClearClickListener(RecentSearchView v) {
		view = v;
	}
	@Override
	public void onClick(View view) {
		// With no keyword source bound, the click does nothing, including the statistics event.
		if (this.view.keywordSource != null) {
			this.view.keywordSource.clear();
			// showKeywords leaves the title and the now empty list visible.
			this.view.showKeywords();
			//增加打点统计
			DataStatisticsHelper.recordOpEvent(this.view.searchMode == SearchKeywordsScope.SEARCH_WEB ?
					"FT08006" :
					"FT08004");
		}
	}
}
