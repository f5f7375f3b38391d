/*
 * Defers SubscribeRequestHelper.sendRequest until the uid check passes. It keeps that call's
 * category, paging values and callback so buildRequest can use them unchanged.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class SubscribeUidCallback2 implements JudgeRequiredParamsHelper.Callback {
    final SubscribeRequestHelper owner;
    final String categoryId;
    final int count;
    final int offset;
    /**
     * Raw type, so it stores the callback without its generic response type.
     */
    final ResultCallback2 callback;

    SubscribeUidCallback2(SubscribeRequestHelper owner, String categoryId, int count, int offset, ResultCallback2 callback) {
        this.owner = owner;
        this.categoryId = categoryId;
        this.count = count;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetSubscribeRequestHelper", "sendRequest() | uid success");
        owner.buildRequest(categoryId, count, offset, callback);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        SdkLog.error("GetSubscribeRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMessage);
        // No request was ever built, so the uid failure reaches the same callback with request id
        // -1.
        CallbackHelper.notifyError(callback, errorCode, errorMessage, -1L);
    }
}
