/*
 * Connects the uid check to the listen-event pull: on success it sends the request with the stored
 * version and callback; on failure it logs the error and reports it with id -1.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * uid 校验结果回调
 */
class GetListenEventUidCallback implements JudgeRequiredParamsHelper.Callback {

    private final GetListenEventSyncRequestHelper mHelper;
    /**
     * The version captured when sendRequest was called.
     */
    private final long mVersion;
    private final ResultCallback2 mCallback;

    GetListenEventUidCallback(GetListenEventSyncRequestHelper helper, long version, ResultCallback2 callback) {
        this.mHelper = helper;
        this.mVersion = version;
        this.mCallback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetListenEventSyncRequestHelper", "sendActionRequest() | uid success");
        // The request id returned here is dropped.
        mHelper.buildRequest(mVersion, mCallback);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        SdkLog.error("GetListenEventSyncRequestHelper",
                "onError() | errorCode=" + errorCode + " errorMsg=" + errorMessage);
        // Id -1 marks that no network request was made.
        CallbackHelper.notifyError(mCallback, errorCode, errorMessage, -1L);
    }
}
