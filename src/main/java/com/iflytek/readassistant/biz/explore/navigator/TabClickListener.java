/*
 * Forwards a tap on a navigator tab to the explore presenter's handleTabClick, passing the tab
 * index captured at construction.
 */
package com.iflytek.readassistant.biz.explore.navigator;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final ExploreNavigatorAdapter adapter;
	final int position;

	TabClickListener(ExploreNavigatorAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.owner.presenter.handleTabClick(position);
	}
}
