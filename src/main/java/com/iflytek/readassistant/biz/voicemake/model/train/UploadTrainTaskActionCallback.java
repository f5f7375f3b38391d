/*
 * Holds the task id of one upload call while the uid check runs. It then either calls
 * executeRequest with that id and the callback, or forwards the uid error code and message to the
 * callback.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class UploadTrainTaskActionCallback implements JudgeRequiredParamsHelper.Callback {
    final UploadTrainTaskRequestHelper helper;
    /**
     * Non-empty when built by sendRequest, which rejects an empty taskId first.
     */
    final String taskId;
    final ResultCallback2 callback;

    UploadTrainTaskActionCallback(UploadTrainTaskRequestHelper helper, String taskId, ResultCallback2 callback) {
        this.helper = helper;
        this.taskId = taskId;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("UploadTrainTaskRequestHelper", "sendActionRequest() | uid success");
        // The long returned by executeRequest is not used.
        helper.executeRequest(taskId, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("UploadTrainTaskRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
