/*
 * Puts the WebView's received page title into the activity's title view, but only when the
 * BrowserData asks for a title and no article title is already set.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.TitleListener;

class TitleUpdateListener implements TitleListener {

	final BrowserActivity activity;

	TitleUpdateListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebViewEx wv, String title) {
		if (activity.browserData.isShowTitle()
				&& TextUtils.isEmpty(activity.articleTitle)) {
			activity.titleView.setText(title);
		}
	}
}
