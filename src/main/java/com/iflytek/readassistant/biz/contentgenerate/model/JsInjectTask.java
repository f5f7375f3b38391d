/*
 * Runnable that runs the resolver's script code in the given WebViewEx by loading it as a
 * javascript: URL. UrlResolverPageListener posts it after a page finishes loading.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.common.browser.WebViewEx;

class JsInjectTask implements Runnable {

    final UrlResolverPageListener parent;
    final WebViewEx webView;

    JsInjectTask(UrlResolverPageListener parent, WebViewEx webView) {
        this.parent = parent;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.loadUrl("javascript:" + parent.resolver.script.getCode());
    }
}
