/*
 * A general browser screen that takes its title and URL from the intent extras
 * EXTRA_H5_ACTIVITY_TITLE and EXTRA_H5_ACTIVITY_URL. It shows the title in a custom bar and
 * enables JavaScript with the CommonUtils bridge. The extras are read in getCustomTitleView, not
 * in onCreate, so getUrl returns the extra only if the base class asks for the title view before
 * the URL.
 */
package com.iflytek.readassistant.biz.settings.listencard;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.detailpage.ui.CommonBrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.CommonUtilsJsInterface;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class H5CommonActivity extends CommonBrowserActivity {
	
	private PageTitleView titleView;
	private String title;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	protected String getPageTitle()
	{
		return null;
	}

	@Override
	protected String getUrl() {
		// Returns null until getCustomTitleView has filled url from the intent.
		return url;
	}

	@Override
	protected View getCustomTitleView() {
		titleView = new PageTitleView(this);
		// With no intent or no extras, title and url stay null, so the bar shows no middle text.
		if(getIntent() != null && getIntent().getExtras() != null){
			title = getIntent().getExtras().getString("EXTRA_H5_ACTIVITY_TITLE");
			url = getIntent().getExtras().getString("EXTRA_H5_ACTIVITY_URL");
		}
		titleView.setMiddleSize(17.0F).setMiddleText(title)
				.setLeftPadding(DisplayUtils.dpToPx(this, 15.0),
						DisplayUtils.dpToPx(this, 15.0));
		return titleView;
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected boolean isSwipeBackFullScreen() {
		return false;
	}
	
	@Override
	protected boolean isOverlayEnabled() {
		return false;
	}

	private void initViews() {
		webView.getSettings().setJavaScriptEnabled(true);
		CommonUtilsJsInterface jsInterface = new CommonUtilsJsInterface(this, webView);
		webView.addJavascriptInterface(jsInterface, "CommonUtils");
	}
}
