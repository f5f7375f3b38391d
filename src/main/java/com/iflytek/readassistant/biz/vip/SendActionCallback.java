/*
 * Continuation that runs after JudgeRequiredParamsHelper checks the parameters a user-action
 * request needs. On success it hands the stored ResultCallback2 to
 * UserActionDataHelper.sendRequest, so the real request goes out only once the check passes. On
 * error it logs, then forwards the code and description to that same callback, which therefore
 * hears about failures from either stage.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class SendActionCallback implements JudgeRequiredParamsHelper.Callback{
    final ResultCallback2 callback;
    final UserActionDataHelper outer;

    SendActionCallback(UserActionDataHelper helper, ResultCallback2 cb) {
        this.outer = helper;
        this.callback = cb;
    }

    @Override
    public void onSuccess() {
        SdkLog.d("UserActionDataRequestHelper", "sendActionRequest() | uid success");
        outer.sendRequest(callback);
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        SdkLog.e("UserActionDataRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg="
                + errorDesc);

        CallbackHelper.notifyError(callback, errorCode, errorDesc, -1L);
    }
}
