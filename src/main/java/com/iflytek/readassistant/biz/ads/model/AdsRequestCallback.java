/*
 * Continues an ad request after the uid check started by AdsRequestHelper.sendRequest, carrying
 * the slots, request info and caller callback across that asynchronous step. On success it hands
 * them to buildAndSendProtobufRequest. On error it reports the error id and message to the
 * caller's callback with -1 passed alongside them, and no request is sent.
 */
package com.iflytek.readassistant.biz.ads.model;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class AdsRequestCallback implements JudgeRequiredParamsHelper.Callback {
    final AdsRequestHelper helper;
    final List templateList;
    final ReqAdInfo reqAdInfo;
    final ResultCallback callback;

    AdsRequestCallback(AdsRequestHelper requestHelper, List templateList, ReqAdInfo reqAdInfo, ResultCallback callback) {
        this.helper = requestHelper;
        this.templateList = templateList;
        this.reqAdInfo = reqAdInfo;
        this.callback = callback;
    }


    @Override
    public void onSuccess() {
        SdkLog.debug("AdsRequestHelper", "sendActionRequest() | uid success");
        helper.buildAndSendProtobufRequest(templateList,
                reqAdInfo,
                callback);
    }

    @Override
    public void onError(String errorID, String errorMsg) {
        SdkLog.error("AdsRequestHelper", "onError() | errorCode="
                + errorID + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorID, errorMsg, -1L);
    }
}
