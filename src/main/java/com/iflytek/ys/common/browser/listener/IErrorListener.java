/*
 * Callback reporting a load failure with its error code, description and failing URL.
 */
package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

public interface IErrorListener extends IWebViewListener {

    public void onReceivedError(WebViewEx view, int errorCode, String description, String failingUrl);
}
