/*
 * Bridges the user-id check to the real request. Success calls the helper's sendRealRequest with
 * the stored callback. Failure logs, then reports the error code and description to that callback
 * with request id -1, since no request was sent.
 */
package com.iflytek.readassistant.biz.session.request;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 获取用户首页数据
 */
class UserIndexRequestCallback implements JudgeRequiredParamsHelper.Callback {

    final UserIndexDataRequestHelper helper;
    /**
     * A raw ResultCallback2, passed through unchanged to sendRealRequest or to the error path.
     */
    final ResultCallback2 callback;

    UserIndexRequestCallback(UserIndexDataRequestHelper helper,
            ResultCallback2 callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetUserIndexDataRequestHelper", "sendActionRequest() | uid success");
        helper.sendRealRequest(callback);
    }

    @Override
    public void onError(String errCode, String errDesc) {
        SdkLog.error("GetUserIndexDataRequestHelper", "onError() | errorCode=" + errCode + " errorMsg=" + errDesc);
        CallbackHelper.notifyError(callback, errCode, errDesc, -1L);
    }
}
