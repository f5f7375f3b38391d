/*
 * Runnable that, when the resolver reached through outer has a callback, reports a new
 * ClientResolveInfo with status 3 and the given url set as its original parameter.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

class ErrorResultNotifier implements Runnable {

    final ClientUrlResolver$4 outer;
    final String url;

    ErrorResultNotifier(ClientUrlResolver$4 outer, String url) {
        this.outer = outer;
        this.url = url;
    }

    @Override
    public void run() {
        if (outer.this$0.callback != null) {
            ClientResolveInfo resultInfo = new ClientResolveInfo();
            resultInfo.setStatus(3);
            resultInfo.setOriginalParam(url);
            outer.this$0.callback.onResolved(resultInfo);
        }
    }
}
