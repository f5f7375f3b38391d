/*
 * Callback notifying that the URL of a WebViewEx changed.
 */
package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

public interface IUrlChangeListener extends IWebViewListener {

    public void onUrlChanged(WebViewEx view, String url);
}
