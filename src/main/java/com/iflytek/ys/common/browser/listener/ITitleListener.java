/*
 * Callback delivering the page title received by a WebViewEx.
 */
package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

public interface ITitleListener extends IWebViewListener {

    public void onReceivedTitle(WebViewEx view, String title);
}
