/*
 * Defers UserSubscribeRequestHelper2's request until the uid check passes. On success it builds
 * the request with the stored callback. On failure it reports the error to that callback with
 * request id -1, since no request exists yet.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class UserSubscribeUidCallback implements JudgeRequiredParamsHelper.Callback {
    final UserSubscribeRequestHelper2 owner;
    /**
     * Raw type, so it stores the callback without its List<SubCategoryInfo> type.
     */
    final ResultCallback2 callback;

    UserSubscribeUidCallback(UserSubscribeRequestHelper2 owner, ResultCallback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetUserSubscribeRequestHelper", "sendRequest() | uid success");
        owner.buildRequest(callback);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        SdkLog.error("GetUserSubscribeRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMessage);
        CallbackHelper.notifyError(callback, errorCode, errorMessage, -1L);
    }
}
