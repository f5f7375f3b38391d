package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

/**
 * url监听器
 */
public interface UrlOverrideListener extends WebListener {
	/**
	 * Gives the host application a chance to take over the control when a new
	 * url is about to be loaded in the current WebViewEx. 如果web端要跳转到新的页面，该回调会被执行
	 * 
	 * @param view
	 *            WebViewEx
	 * @param url
	 *            WebViewEx载入的url
	 */
	public boolean shouldOverrideUrl(WebViewEx view, String url);
}
