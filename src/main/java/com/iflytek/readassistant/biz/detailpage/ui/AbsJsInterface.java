/*
 * Stores the Context and WebView given to the constructor so that subclasses can reach both.
 * Neither value is checked for null here.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.webkit.WebView;

/**
 * @description js 接口基类
 */

public class AbsJsInterface {

    protected WebView mWebView;

    public Context mContext;

    public AbsJsInterface(Context context, WebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }
}
