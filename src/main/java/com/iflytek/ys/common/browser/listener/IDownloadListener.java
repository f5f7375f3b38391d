/*
 * Callback for a download request; it receives the URL, headers, MIME type and length, and returns
 * a boolean.
 */
package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

public interface IDownloadListener extends IWebViewListener {

    public boolean onDownloadStart(WebViewEx view, String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
