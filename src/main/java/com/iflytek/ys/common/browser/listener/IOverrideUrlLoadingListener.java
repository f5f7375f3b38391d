/*
 * Callback that receives a URL about to load and returns a boolean decision.
 */
package com.iflytek.ys.common.browser.listener;

import com.iflytek.ys.common.browser.WebViewEx;

public interface IOverrideUrlLoadingListener extends IWebViewListener {

    public boolean shouldOverrideUrlLoading(WebViewEx view, String url);
}
