package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

/**
 * icon监听
 */
public interface IconListener extends WebListener {
	/**
	 * 得到当前view的图标
	 * 
	 * @param view
	 * @param icon
	 *            当前view的图标，可能为null
	 */
	public void onReceivedIcon(WebViewEx view, String icon);
}
