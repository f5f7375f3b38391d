/*
 * Callback delivering the integer load progress of a WebViewEx.
 */
package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

public interface IProgressListener extends IWebViewListener {

    public void onProgressChanged(WebViewEx view, int progress);
}
