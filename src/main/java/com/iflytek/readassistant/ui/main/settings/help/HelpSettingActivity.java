/*
 * Help page built on CommonBrowserActivity. It replaces the default bar with a PageTitleView
 * titled 常见帮助 whose right-hand text 去反馈 takes a click. The page URL comes from the "FLYSETTING"
 * settings key, with a built-in help URL that carries the version code used as the fallback. After
 * the base setup it enables JavaScript and registers two bridges: "CommonUtils" for user and
 * version info, and "HelpUtils", which forwards the page's feedback request to the
 * HelpSettingListener held in a field. openSuggestPage opens the feedback activity.
 */
package com.iflytek.readassistant.ui.main.settings.help;

import android.os.Bundle;
import android.view.View;

import com.iflytek.framework.core.settings.Settings;
import com.iflytek.framework.core.utils.app.AppInfo;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.ActivityUtils;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.ui.browser.CommonBrowserActivity;
import com.iflytek.readassistant.ui.browser.CommonUtilsJsInterface;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.main.settings.ProductSuggestActivity;

import java.text.MessageFormat;

/**
 * “设置-帮助”界面
 */
public class HelpSettingActivity extends CommonBrowserActivity {

	private PageTitleView titleView;
	/**
	 * Created during construction, so it exists before onCreate passes it to the HelpUtils bridge.
	 */
	private HelpActionListener listener = new HelpSettingListener(this);
	
	// 打开意见反馈页面
	static void openSuggestPage(HelpSettingActivity activity) {
		// Starts ProductSuggestActivity with null as the extra argument.
		ActivityUtils.startActivity(activity, ProductSuggestActivity.class, null);
	}
	
	@Override
	protected final boolean isTitleBarShown() {
		// The base title bar is hidden because getCustomView supplies this page's own title view.
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置WebView，增加JS接口类，接收HTML页面中通过JavaScript发来的消息
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new CommonUtilsJsInterface(this, webView), "CommonUtils");
		webView.addJavascriptInterface(new HelpUtilsJsInterface(this, webView, listener), "HelpUtils");
	}

	@Override
	protected final String getUrl() {
		// Passing the version code as a string stops MessageFormat from applying number grouping;
		// 1234 stays "1234" rather than "1,234".
		String url = MessageFormat.format("https://s1.help-site.example/voiceHelp/index.html?ver={0}&os=Android",
				String.valueOf(AppInfo.getVersionCode()));
		
		// FLYSETTING.GLOBAL_CONFIG_OPERATOR_MANUAL_URL
		return Settings
				.getInstance("FLYSETTING").getString("GLOBAL_CONFIG_OPERATOR_MANUAL_URL",
						url);
	}

	@Override
	protected final View getCustomView() {
		// Invoked from CommonBrowserActivity.onCreate, so titleView is assigned during
		// super.onCreate, ahead of the rest of this class's onCreate.
		titleView = new PageTitleView(this);
		titleView.setTitleSize(17.f).setTitle("常见帮助")
				   .setHorizontalPadding(DensityUtils.dip2px(this, 15.0),DensityUtils.dip2px(this, 15.0))
					.setRightText("去反馈").setRightTextSize(16.f)
					.setRightTextVisible(true).setRightTextColor(getResources().getColor(R.color.color_green_light_1))
					.setRightClickListener(new HelpTitleClickListener(this));
		return titleView;
	}
}
