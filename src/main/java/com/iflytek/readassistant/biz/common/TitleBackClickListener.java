/*
 * Handles clicks on a page title's back control by routing the tap to the hosting BaseActivity's
 * back handling; a click in any other kind of context does nothing.
 */
package com.iflytek.readassistant.biz.common;

import android.content.Context;
import android.view.View;

class TitleBackClickListener implements View.OnClickListener {
	final PageTitleView titleView;
	final Context context;
	
	TitleBackClickListener(PageTitleView titleView, Context context) {
		this.titleView = titleView;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (context instanceof BaseActivity) {
			((BaseActivity) context).handleBack();
		}
	}
}
