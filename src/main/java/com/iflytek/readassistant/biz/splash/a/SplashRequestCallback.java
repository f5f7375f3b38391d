/*
 * Handles the result of the uid check started by SplashRequestHelper.requestSplash. On success it
 * sends the splash protobuf request with the stored slot list. On failure it passes the error to
 * the original callback, so the request is never sent.
 */
package com.iflytek.readassistant.biz.splash.a;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 功能：uid 校验结果回调，成功后发送开屏请求
 */
class SplashRequestCallback implements JudgeRequiredParamsHelper.Callback {

    final SplashRequestHelper helper;
    final List requestList;
    final ResultCallback2 callback;

    SplashRequestCallback(SplashRequestHelper helper, List requestList, ResultCallback2 callback) {
        this.helper = helper;
        this.requestList = requestList;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("SplashRequestHelper", "sendActionRequest() | uid success");
        // The request id returned by sendProtobufRequest is discarded.
        helper.sendProtobufRequest(requestList, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("SplashRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // -1L stands in for the response time because no server request was made.
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
