/*
 * Connects the uid check to the content request: on success it calls buildRequest with the stored
 * callback and sids; on failure it logs the error and reports it with id -1.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * uid 校验结果回调
 */
class GetListenItemContentUidCallback implements JudgeRequiredParamsHelper.Callback {

    private final GetListenItemContentRequestHelper mHelper;
    private final ResultCallback2 mCallback;
    /**
     * Holds the caller's varargs array itself. Changes made to that array before the uid check
     * finishes reach the request.
     */
    private final String[] mSids;

    GetListenItemContentUidCallback(final GetListenItemContentRequestHelper helper,
                                    final ResultCallback2 callback, final String[] sids) {
        this.mHelper = helper;
        this.mCallback = callback;
        this.mSids = sids;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetListenItemContentRequestHelper", "sendRequest() | uid success");
        // An empty sid here ends in error "-3" inside buildRequest, not in a network call.
        mHelper.buildRequest(mCallback, mSids);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        SdkLog.error("GetListenItemContentRequestHelper",
                "onError() | errorCode=" + errorCode + " errorMsg=" + errorMessage);
        // Id -1 marks that no network request was made.
        CallbackHelper.notifyError(mCallback, errorCode, errorMessage, -1L);
    }

}
