/*
 * Continues a forecast request after the uid check: on success it asks the helper to send the
 * protobuf request with the saved city and type, and on failure it logs and passes the error to
 * the caller's callback with session id -1, so no request is sent.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class ForecastRequestCallback implements JudgeRequiredParamsHelper.Callback {

    final ForecastRequestHelper helper;
    final ResultCallback2 callback;
    final String city;
    final String type;

    ForecastRequestCallback(ForecastRequestHelper helper, String city, String type, ResultCallback2 callback) {
        this.helper = helper;
        this.city = city;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetForecastRequestHelper", "sendActionRequest() | uid success");
        helper.sendProtobufRequest(city, type, callback);
    }

    @Override
    public void onError(String errorId, String errorDesc) {
        SdkLog.error("GetForecastRequestHelper", "onError() | errorCode=" + errorId
                + " errorMsg=" + errorDesc);
        CallbackHelper.notifyError(callback, errorId, errorDesc, -1L);
    }
}
