/*
 * Holds the arguments of GetShareDetailRequestHelper.sendRequest until the uid check finishes. On
 * success it forwards them to sendRealRequest unchanged and in the same order. On failure it sends
 * the check's error code and message to the caller's callback, and no request is built.
 */
package com.iflytek.readassistant.biz.userprofile.sharerequest;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class GetShareDetailUidCallback implements JudgeRequiredParamsHelper.Callback {

    final GetShareDetailRequestHelper owner;
    final List shareOrArticleIds;
    /**
     * Decides, when the call is replayed, whether the ids fill shareIds or articleIds.
     */
    final boolean isRequestByShareId;
    final String type;
    final ResultCallback2 callback;

    GetShareDetailUidCallback(GetShareDetailRequestHelper owner, List shareOrArticleIds, boolean isRequestByShareId, String type, ResultCallback2 callback) {
        this.owner = owner;
        this.shareOrArticleIds = shareOrArticleIds;
        this.isRequestByShareId = isRequestByShareId;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetShareDetailRequestHelper", "sendActionRequest() | uid success");
        // The value returned by sendRealRequest is discarded.
        owner.sendRealRequest(shareOrArticleIds, isRequestByShareId, type, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("GetShareDetailRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
