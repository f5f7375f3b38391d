/*
 * Page lifecycle callbacks: start of loading with the favicon, end of loading, and when the page
 * content becomes visible.
 */
package com.iflytek.ys.common.browser.listener;

import android.graphics.Bitmap;

import com.iflytek.ys.common.browser.WebViewEx;

public interface IPageListener extends IWebViewListener {

    public void onPageStarted(WebViewEx view, String url, Bitmap favicon);

    public void onPageFinished(WebViewEx view, String url);

    public void onPageCommitVisible(WebViewEx view, String url);
}
