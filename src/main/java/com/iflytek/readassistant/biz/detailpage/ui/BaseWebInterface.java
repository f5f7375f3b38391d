/*
 * Holds the Context and WebView that web interface subclasses use through mContext and mWebView.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.webkit.WebView;

/**
 * 默认Web接口
 */
public class BaseWebInterface {
	protected WebView mWebView;
	public Context mContext;

	public BaseWebInterface(Context context, WebView webView) {
		mContext = context;
		mWebView = webView;
	}

}
