/*
 * Keeps the latest page title from the resolver's WebViewEx in the resolver's fallbackTitle field.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.TitleListener;
import com.iflytek.ys.core.log.SdkLog;

class UrlResolverTitleListener implements TitleListener {

    final ClientUrlResolver resolver;

    UrlResolverTitleListener(ClientUrlResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void onReceivedTitle(WebViewEx view, String title) {
        SdkLog.debug("ClientUrlResolver", "onReceivedTitle() title = " + title);
        // Overwritten on every title event, including events after a timeout, so the last title
        // received is the one that remains.
        resolver.fallbackTitle = title;
    }
}
