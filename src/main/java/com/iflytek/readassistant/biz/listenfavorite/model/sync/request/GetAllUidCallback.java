/*
 * Connects the uid check to the get-all request: on success it builds and sends the request with
 * the stored callback; on failure it logs the error and reports it to that callback with id -1,
 * because no request id exists yet.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * uid 校验结果回调
 */
class GetAllUidCallback implements JudgeRequiredParamsHelper.Callback {

    private final GetAllListenItemSyncRequestHelper mHelper;
    /**
     * Kept raw-typed; it is the callback given to sendRequest, usually a ResultForwardCallback.
     */
    private final ResultCallback2 mCallback;

    GetAllUidCallback(GetAllListenItemSyncRequestHelper helper, ResultCallback2 callback) {
        this.mHelper = helper;
        this.mCallback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetAllListenItemSyncRequestHelper", "sendRequest() | uid success");
        // The request id returned here is dropped.
        mHelper.buildGetAllRequest(mCallback);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        SdkLog.error("GetAllListenItemSyncRequestHelper",
                "onError() | errorCode=" + errorCode + " errorMsg=" + errorMessage);
        // The error code and message from the uid check are passed on unchanged.
        CallbackHelper.notifyError(mCallback, errorCode, errorMessage, -1L);
    }

}
