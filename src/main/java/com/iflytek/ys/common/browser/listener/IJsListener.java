/*
 * Callbacks for JavaScript alert, confirm and prompt dialogs. Each gets the page URL and message
 * plus the JsResult or JsPromptResult used to answer the dialog, and returns a boolean.
 */
package com.iflytek.ys.common.browser.listener;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.iflytek.ys.common.browser.WebViewEx;

public interface IJsListener extends IWebViewListener {

    public boolean onJsAlert(WebViewEx view, String url, String message, JsResult result);

    public boolean onJsConfirm(WebViewEx view, String url, String message, JsResult result);

    public boolean onJsPrompt(WebViewEx view, String url, String message, String defaultValue, JsPromptResult result);
}
