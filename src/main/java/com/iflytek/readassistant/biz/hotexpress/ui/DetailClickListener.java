/*
 * Retry handler for the detail page's error view: it asks the activity's current presenter to load
 * data again.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.view.View;

class DetailClickListener implements View.OnClickListener {

	final HotExpressDetailActivity owner;

	DetailClickListener(HotExpressDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 重新加载
		owner.presenter.loadData();
	}

}
