/*
 * Declares one callback that receives a WebViewEx, an error code, a description and the failing
 * URL.
 */
package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

/**
 * 页面错误监听
 */
public interface ReceivedErrorListener extends WebListener {
	public void onReceivedError(WebViewEx view, int errorCode, String description, String failingUrl);
}
