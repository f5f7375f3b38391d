/*
 * Links the uid check to the activation upload. When JudgeRequiredParamsHelper reports success, it
 * asks the owner to upload with the caller's callback. On error, it logs the error and forwards
 * the error type and description to that callback through CallbackHelper, with -1 as the last
 * argument.
 */
package com.iflytek.readassistant.biz.common.helper;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class UserActivityRequestCallback implements JudgeRequiredParamsHelper.Callback {
    /**
     * Uses the same tag as UserActivityRequestHelper, so the logs of both classes appear together.
     */
    private static final String TAG = "UserActivityRequestHelper";

    final UserActivityRequestHelper owner;
    final ResultCallback2<String> callback;

    UserActivityRequestCallback(UserActivityRequestHelper owner, ResultCallback2<String> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug(TAG, "sendRequest() | uid success");
        owner.uploadActivity(callback);
    }

    @Override
    public void onError(String errorType, String errorDesc) {
        SdkLog.error(TAG, "onError() | errorCode=" + errorType
                + " errorMsg=" + errorDesc);
        CallbackHelper.notifyError(callback, errorType,
                errorDesc, -1L);
    }
}
