package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

/**
 * title监听
 */
public interface TitleListener extends WebListener {
	/**
	 * 得到当前view的title
	 * 
	 * @param view
	 *            WebViewEx
	 * @param title
	 *            当前view的title，可能为null
	 */
	public void onReceivedTitle(WebViewEx view, String title);

}
