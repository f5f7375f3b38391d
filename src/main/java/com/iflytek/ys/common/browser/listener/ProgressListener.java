package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

/**
 * 页面加载进度条监听
 */
public interface ProgressListener extends WebListener {
	/**
	 * @param view
	 *            WebViewEx
	 * @param newProgress
	 *            加载进度
	 */
	public void onProgressChanged(WebViewEx view, int newProgress);

}
