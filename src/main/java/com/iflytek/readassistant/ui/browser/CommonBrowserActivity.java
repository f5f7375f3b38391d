/*
 * Base page for in-app web content that subclasses complete by supplying getUrl and getCustomView.
 * onCreate binds the views, attaches the progress and error views to the WebView through
 * WebViewSetup, then asks the subclass for a custom view. A null custom view shows the default bar
 * with its back button; otherwise the default bar is hidden and the custom view is placed in its
 * own container. The URL is loaded after that setup. A back key release first steps back through
 * the WebView's history, and only falls back to the default behaviour when there is none.
 */
package com.iflytek.readassistant.ui.browser;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.browser.WebViewEx;
import com.iflytek.common.browser.WebViewSetup;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.WebViewEx2;

/**
 * 通用浏览器页面
 */
public abstract class CommonBrowserActivity extends BaseActivity {

	private LinearLayout defaultContainer;
	private ImageView backButton;
	private ImageView menuButton;//用于弹出菜单的按钮，功能暂不确定
	private TextView titleText;
	
	private FrameLayout customViewContainer;
	protected WebViewEx webView;
	private WebErrorView errorView;
	private WebProgressView progressView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_common_browser);

		defaultContainer = (LinearLayout) findViewById(R.id.default_container);
		backButton = (ImageView) findViewById(R.id.back_button);
		menuButton = (ImageView) findViewById(R.id.menu_button);
		titleText = (TextView) findViewById(R.id.title_text);
		customViewContainer = (FrameLayout) findViewById(R.id.custom_view_container);
		// The layout has to supply a WebViewEx2 under this id, or the cast fails; the protected
		// field lets subclasses use the WebView after super.onCreate returns.
		webView = (WebViewEx2) findViewById(R.id.web_view);
		errorView = (WebErrorView) findViewById(R.id.error_view);
		progressView = (WebProgressView) findViewById(R.id.progress_view);

		// 业务方设置WebView
		new WebViewSetup().setProgressView(progressView).setErrorView(errorView).setup(webView);

		// 自定义View，如视频全屏模式，隐藏默认标题栏，显示自定义View
		View customView = getCustomView();
		if (null == customView) {
			defaultContainer.setVisibility(View.VISIBLE);
			customViewContainer.setVisibility(View.GONE);
			// 返回按钮，标题栏左侧
			backButton.setOnClickListener(new BackClickListener(this));
		} else {
			defaultContainer.setVisibility(View.GONE);
			customViewContainer.setVisibility(View.VISIBLE);
			customViewContainer.addView(customView);
		}

		// Loaded only after WebViewSetup has attached the progress and error views, so they follow
		// this first load.
		webView.loadUrl(getUrl());

		// 标题栏中间显示的文字
		titleText.setText(null);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int action = event.getAction();
		boolean handled = false;

		// Only the key release is handled, and only for the back key; every other key goes
		// straight to the superclass.
		if (action == KeyEvent.ACTION_UP) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (webView.canGoBack()) {
					// Returning true here consumes the back key, so the activity stays open while
					// the page has history; with no history, the key reaches super.onKeyUp.
					webView.goBack();
					handled = true;
				}
				break;
			}
		}

		if (handled) {
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}
	

	/**
	 * 获取页面URL
	 * */
	protected abstract String getUrl();

	/**
	 * 获取自定义的View，如视频的全屏模式，不需要自定义时，返回null
	 * */
	protected abstract View getCustomView();
	
	

}
