/*
 * Connects the uid check to the event upload: on success it sends the stored version, event list
 * and callback through buildRequest; on failure it logs the error and reports it with id -1.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * uid 校验结果回调
 */
class UploadListenEventUidCallback implements JudgeRequiredParamsHelper.Callback {

    private final UploadListenEventSyncRequestHelper mHelper;
    private final long mVersion;
    /**
     * Holds the caller's list itself. sendRequest has already checked that it is not empty.
     */
    private final List<ReqListenEventInfo> mReqListenEventInfoList;
    private final ResultCallback2 mCallback;

    UploadListenEventUidCallback(UploadListenEventSyncRequestHelper helper, long version,
                                 List<ReqListenEventInfo> reqListenEventInfoList, ResultCallback2 callback) {
        this.mHelper = helper;
        this.mVersion = version;
        this.mReqListenEventInfoList = reqListenEventInfoList;
        this.mCallback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("UploadListenEventSyncRequestHelper", "sendActionRequest() | uid success");
        // The request id returned here is dropped.
        mHelper.buildRequest(mVersion, mReqListenEventInfoList, mCallback);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        SdkLog.error("UploadListenEventSyncRequestHelper",
                "onError() | errorCode=" + errorCode + " errorMsg=" + errorMessage);
        // Id -1 marks that no network request was made.
        CallbackHelper.notifyError(mCallback, errorCode, errorMessage, -1L);
    }

}
