/*
 * Receives the extraction outcome for an OfflineResItemInstallHelper and ends its attempt. Success
 * is reported as onInstallSuccess and failure as onError with the given code and text; both clear
 * running so install can run again.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import com.iflytek.ys.core.callback.AsyncCallback;

class UnzipCallback extends AsyncCallback {

    final OfflineResItemInstallHelper outer;

    UnzipCallback(OfflineResItemInstallHelper outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object result) {
        if (outer.listener != null)
            outer.listener.onInstallSuccess(outer.resItem);
        outer.running = false;
    }

    @Override
    public void onFailure(String errorCode, String errorDesc) {
        if (outer.listener != null)
            outer.listener.onError(outer.resItem, errorCode, errorDesc);
        outer.running = false;
    }
}
