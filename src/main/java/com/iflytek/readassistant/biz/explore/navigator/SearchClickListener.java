/*
 * Opens SearchActivity for article search when the fragment's search button is tapped, passing the
 * content type and the explore entry point as serializable Bundle extras. Clicks from views with
 * any other id are ignored.
 */
package com.iflytek.readassistant.biz.explore.navigator;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.route.search.model.SearchType;

class SearchClickListener implements View.OnClickListener {
	final ExploreFragment owner;

	SearchClickListener(ExploreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_search) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("EXTRA_SEARCH_TYPE", SearchContentType.article);
			bundle.putSerializable("EXTRA_SEARCH_ENTRY", SearchType.explore);
			// Uses the owning fragment's context to start the activity.
			AndroidUtil.gotoActivity(owner.getContext(), SearchActivity.class, bundle);
		}
	}
}
