/*
 * Shows the add-article user guide web page inside the shared browser activity, with its own title
 * bar and swipe-back. After the base onCreate has run, initViews enables JavaScript and exposes
 * two bridges to the page. One of them routes the page's help action back through
 * UserGuideHelpCallback to openHelpSetting.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.detailpage.ui.CommonBrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.CommonUtilsJsInterface;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.AddArticleUserGuideHelper;
import com.iflytek.readassistant.biz.settings.help.HelpSettingActivity;
import com.iflytek.readassistant.biz.settings.help.HelpUtilsJsInterface;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class UserGuideActivity extends CommonBrowserActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so the inherited webView is used only once the base setup has
		// run.
		initViews();
	}

	@Override
	protected String getUrl() {
		return AddArticleUserGuideHelper.getUserGuideUrl();
	}

	@Override
	protected String getPageTitle() {
		return null;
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
	protected View getCustomTitleView() {
		// Text size is 17, and both padding arguments are 15 dp converted to pixels for this
		// activity; the right-hand text is hidden.
		PageTitleView titleView = new PageTitleView(this);
		titleView.setMiddleSize(17.0f)
				.setMiddleText("新手引导")
				.setLeftPadding(DisplayUtils.dpToPx(UserGuideActivity.this, 15.0D) , DisplayUtils.dpToPx(UserGuideActivity.this, 15.0D))
				.setRightTextVisible(false);

		return titleView;
	}

	private void initViews() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new CommonUtilsJsInterface(this,
				webView), "CommonUtils");


		// The page reaches this bridge as HelpUtils; its help action comes back through
		// helpCallback.
		webView.addJavascriptInterface(new HelpUtilsJsInterface(this, webView, helpCallback), "HelpUtils");
	}

	/**
	 * Field initialisers run before onCreate, so helpCallback is already set when initViews passes
	 * it to the bridge.
	 */
	private HelpUtilsJsInterface.HelpActionListener helpCallback = new UserGuideHelpCallback(this);

	/**
	 * Package-visible so UserGuideHelpCallback can call it; opens help settings with no extras.
	 */
	final void openHelpSetting() {
		AndroidUtil.gotoActivity(this, HelpSettingActivity.class, null);
	}
}
