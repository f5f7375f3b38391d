/*
 * Stand-in for com.iflytek.common.mmp.BrowserCoreListener, the page listener of iFlytek's old common
 * browser library (served by no registry): what a BrowserCore reports of its page. See BrowserCore.
 */
package com.iflytek.common.mmp;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface BrowserCoreListener {

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onLoadResource(WebView view, String url);

    void onProgressChanged(WebView view, int newProgress);

    void onPageFinished(WebView view, String url);

    boolean onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    void onReceivedTitle(WebView view, String title);
}
