/*
 * Handles a WebViewEx load error for the resolver. Unless the timeout has already fired, it marks
 * the result as handled and reports status 2 to the resolver's callback.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.ReceivedErrorListener;
import com.iflytek.ys.core.log.SdkLog;

class UrlResolverErrorListener implements ReceivedErrorListener {

    final ClientUrlResolver resolver;

    UrlResolverErrorListener(ClientUrlResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void onReceivedError(WebViewEx view, int errorCode, String description, String failingUrl) {
        SdkLog.debug("ClientUrlResolver", "onReceivedError() errorCode = "
                + errorCode + ", description = " + description + ", failingUrl = " + failingUrl);

        // After a timeout, ResultTimeoutTask has already reported status 2, so this check prevents
        // a second report.
        if (resolver.timedOut) {
            SdkLog.debug("ClientUrlResolver", "onReceivedError() timeout, return");
            return;
        }

        // Set before notifying, so a ResultTimeoutTask for this resolver that runs later reports
        // nothing.
        resolver.resultHandled = true;
        if (resolver.callback != null) {
            ClientResolveInfo resultInfo = new ClientResolveInfo();
            resultInfo.setStatus(2);
            resolver.callback.onResolved(resultInfo);
        }
    }
}
