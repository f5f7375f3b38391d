/*
 * Bridges the uid check to the delete request. It keeps the arguments given to
 * DeleteShareArticleRequestHelper.sendRequest and, on a successful check, replays them into
 * sendRealRequest. On failure it reports the check's error code and message to the caller's
 * callback without sending anything.
 */
package com.iflytek.readassistant.biz.userprofile.sharerequest;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class DeleteShareArticleUidCallback implements JudgeRequiredParamsHelper.Callback {

    final DeleteShareArticleRequestHelper owner;
    final List articleIdList;
    final ResultCallback2 callback;

    DeleteShareArticleUidCallback(DeleteShareArticleRequestHelper owner, List articleIdList, ResultCallback2 callback) {
        this.owner = owner;
        this.articleIdList = articleIdList;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("DeleteShareArticleRequestHelper", "sendActionRequest() | uid success");
        // The value returned by sendRealRequest is not kept.
        owner.sendRealRequest(articleIdList, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("DeleteShareArticleRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
