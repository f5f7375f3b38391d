package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

/**
 * 下载监听
 */
public interface DownloadListener2 extends WebListener {
	/**
	 * 网页请求下载一个文件时回调
	 * 
	 * @param downloadurl
	 *            下载地址
	 * @param userAgent
	 *            用户代理字符串
	 * @param contentDisposition
	 *            Content-disposition响应报头字符串，可能为null
	 * @param mimetype
	 *            资源的媒体类型
	 * @param contentLength
	 */
	public boolean onDownloadStart(WebViewEx view, String downloadurl, String userAgent, String contentDisposition,
			String mimetype, long contentLength);

}
