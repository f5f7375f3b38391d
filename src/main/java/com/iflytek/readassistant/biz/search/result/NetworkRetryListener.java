/*
 * Retry action of the offline error view; it reruns search with the search box's current text.
 */
package com.iflytek.readassistant.biz.search.result;

import android.view.View;

class NetworkRetryListener implements View.OnClickListener {
	final SearchListenArticleActivity activity;

	NetworkRetryListener(SearchListenArticleActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View view) {
		activity.search(activity.searchBox.getInputText());
	}
}
