/*
 * Sends get-all failures to the helper listener's onIdResult. A successful result is ignored here,
 * because the parser has already given the lists to the listener.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 结果转发回调
 */
class ResultForwardCallback implements ResultCallback2<String> {

    private final GetAllListenItemSyncRequestHelper mHelper;

    ResultForwardCallback(GetAllListenItemSyncRequestHelper helper) {
        this.mHelper = helper;
    }

    @Override
    public void onResult(String string, long id) {
    }

    @Override
    public void onError(String errorCode, String errorMessage, long id) {
        // The listener is read when the error arrives, so a null listener drops the error.
        if (mHelper.listener != null) {
            mHelper.listener.onIdResult(id, errorCode);
        }
    }

    @Override
    public void onCancel(long timeLen) {
    }
}
