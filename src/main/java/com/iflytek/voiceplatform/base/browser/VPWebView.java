/*
 * A WebView whose setWebChromeClient wraps the given client in a DelegatingWebChromeClient, so a
 * prompt handler can be attached without replacing the caller's client.
 */
package com.iflytek.voiceplatform.base.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class VPWebView extends WebView {

	private DelegatingWebChromeClient chromeClient;

	public VPWebView(Context context) {
		super(context);
	}

	public VPWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VPWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Wraps the given client so that JS prompts can be intercepted
	@Override
	public void setWebChromeClient(WebChromeClient client) {
		this.chromeClient = new DelegatingWebChromeClient(client);
		super.setWebChromeClient(this.chromeClient);
	}

	/**
	 * Null until setWebChromeClient is first called; each call replaces it with a fresh wrapper
	 * that has no prompt handler.
	 */
	public DelegatingWebChromeClient getChromeClient() {
		return chromeClient;
	}
}
