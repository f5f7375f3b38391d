/*
 * Defers TypedSubscribeRequestHelper.sendRequest until the uid check passes. It keeps that call's
 * type, paging values, flags and callback, and on success builds the request with them unchanged.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class TypedSubscribeUidCallback implements JudgeRequiredParamsHelper.Callback {
    final TypedSubscribeRequestHelper helper;
    final String type;
    final int count;
    final int offset;
    final int flags;
    /**
     * Raw type, so it stores the caller's callback without its generic response type.
     */
    final ResultCallback2 callback;

    TypedSubscribeUidCallback(TypedSubscribeRequestHelper helper, String type, int count, int offset, int flags, ResultCallback2 callback) {
        this.helper = helper;
        this.type = type;
        this.count = count;
        this.offset = offset;
        this.flags = flags;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetUserSubscribeRequestHelper", "sendRequest() | uid success");
        helper.buildRequest(type, count, offset, flags, callback);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        SdkLog.error("GetUserSubscribeRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMessage);
        // No request was built, so there is no real request id, and the error passed to the
        // callback carries -1.
        CallbackHelper.notifyError(this.callback, errorCode, errorMessage, -1L);
    }
}
