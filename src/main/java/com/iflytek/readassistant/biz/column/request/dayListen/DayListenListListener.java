/*
 * Resumes a day-listen list request after the uid check. Success calls the helper's
 * requestDayListenList with the stored callback. Failure logs the code and description and
 * forwards them to that callback via CallbackHelper.notifyError, with -1L as the last argument.
 */
package com.iflytek.readassistant.biz.column.request.dayListen;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class DayListenListListener implements JudgeRequiredParamsHelper.Callback {
    final DayListenListRequestHelper helper;
    final ResultCallback2 callback;

    DayListenListListener(DayListenListRequestHelper helper, ResultCallback2 callback) {
        this.helper = helper;
        this.callback = callback;

    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetDayListenListRequestHelper", "sendActionRequest() | uid success");

        helper.requestDayListenList(callback);
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        SdkLog.error("GetDayListenListRequestHelper", "onError() | errorCode=" + errorCode
                + " errorMsg=" + errorDesc);

        CallbackHelper.notifyError(callback, errorCode, errorDesc, -1L);
    }
}
