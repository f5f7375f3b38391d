/*
 * Timeout action for the resolver. When it runs before resultHandled is set, it marks the resolver
 * as timed out and reports status 2 to the listener it was built with.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.core.log.SdkLog;

class ResultTimeoutTask implements Runnable {

    final ClientUrlResolver resolver;
    final ClientUrlResolver.ResolveCallback listener;
    ResultTimeoutTask(ClientUrlResolver resolver, ClientUrlResolver.ResolveCallback listener) {
        this.resolver = resolver;
        this.listener = listener;
    }

    @Override
    public void run() {
        SdkLog.debug("ClientUrlResolver", "run()| mResultHandled= " + resolver.resultHandled + " listener= " + listener);
        if (!resolver.resultHandled) {
            // Set before notifying, so UrlResolverPageListener and UrlResolverErrorListener drop
            // any later page-finished or error events.
            resolver.timedOut = true;
            if (listener != null) {
                ClientResolveInfo resultInfo = new ClientResolveInfo();
                resultInfo.setStatus(2);
                listener.onResolved(resultInfo);
            }
        }
    }
}
