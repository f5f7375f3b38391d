/*
 * Runnable that passes an already built ClientResolveInfo to the callback of the resolver reached
 * through outer, if that callback is set.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

class ResolvedResultNotifier implements Runnable {

    final ClientUrlResolver$4 outer;
    final ClientResolveInfo result;

    ResolvedResultNotifier(ClientUrlResolver$4 outer, ClientResolveInfo result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        if (outer.this$0.callback != null) {
            outer.this$0.callback.onResolved(result);
        }
    }
}
