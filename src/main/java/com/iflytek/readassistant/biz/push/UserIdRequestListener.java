/*
 * Bridges the uid check in GetUserTagRequestHelper. On success it sends the user tag request with
 * the stored callback. On failure it forwards the error code and message to that callback. Both
 * cases log under the helper's tag.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

/**
 * UserId请求监听器
 *
 */
class UserIdRequestListener implements JudgeRequiredParamsHelper.Callback {
    /**
     * 上一级
     */
    final GetUserTagRequestHelper helper;
    /**
     * 上一级回调
     */
    final ResultCallback callback;

    UserIdRequestListener(GetUserTagRequestHelper helper, ResultCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetUserTagRequestHelper", "sendActionRequest() | uid success");
        // The request's return value is discarded; results reach callback only through
        // UserTagCallback.
        helper.sendUserTagRequest(callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("GetUserTagRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1);
    }
}
