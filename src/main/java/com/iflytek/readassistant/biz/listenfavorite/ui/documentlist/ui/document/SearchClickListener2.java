/*
 * Opens the document search screen when the search button is tapped. It records a statistics
 * event, then looks up the SearchRoute module and starts its search activity for documents with
 * the host fragment's context.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.search.SearchRoute;
import com.iflytek.readassistant.route.search.model.SearchType;

/**
 * 点击搜索按钮
 * 
 */
class SearchClickListener2 implements View.OnClickListener {

	final DocumentSubFragment documentMainFragment;

	SearchClickListener2(DocumentSubFragment documentMainFragment) {
		this.documentMainFragment = documentMainFragment;
	}

	@Override
	public void onClick(View view) {
		DataStatisticsHelper.recordOpEvent("FT01042");
		((SearchRoute)ModuleFactory.getModule(SearchRoute.class))
			.startSearchActivity(documentMainFragment.getContext(), SearchType.document);
	}
}
