package com.iflytek.ys.common.browser.listener;

import android.graphics.Bitmap;

import com.iflytek.ys.common.browser.WebViewEx;

/**
 * 页面加载监听器
 */

public interface PageLoadListener extends WebListener {
	/**
	 * 页面内容开始可见时调用
	 * 
	 * @param view
	 *            WebViewEx
	 * @param url
	 *            当前页面url
	 */
	public void onPageCommitVisible(WebViewEx view, String url);

	/**
	 * 在view开始载入时调用
	 * 
	 * @param view
	 *            主页面。
	 * @param url
	 *            开始浏览的url
	 * @param favicon
	 *            当前url的图标，可为null
	 */
	public void onPageStarted(WebViewEx view, String url, Bitmap favicon);

	/**
	 * @param view
	 *            WebViewEx
	 * @param url
	 *            即将结束载入的页面url
	 */
	public void onPageFinished(WebViewEx view, String url);
}
