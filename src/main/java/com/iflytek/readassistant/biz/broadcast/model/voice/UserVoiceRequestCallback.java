/*
 * Links the uid check to the speaker request. Once JudgeRequiredParamsHelper confirms the uid, it
 * sends the real request through the helper with the stored callback and type. On failure it
 * reports the error to the callback with request id -1, and no server request is sent.
 */
package com.iflytek.readassistant.biz.broadcast.model.voice;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class UserVoiceRequestCallback implements JudgeRequiredParamsHelper.Callback {
    final UserVoiceRequestHelper helper;
    /**
     * Raw ResultCallback2, passed on unchanged to sendActionRequest or CallbackHelper.
     */
    final ResultCallback2 callback;
    final String type;
    
    UserVoiceRequestCallback(UserVoiceRequestHelper helper, ResultCallback2 callback, String type) {
        this.helper = helper;
        this.callback = callback;
        this.type = type;
    }
    
    @Override
    public void onSuccess() {
        SdkLog.debug("QueryUserVoiceRequestHelper", "sendActionRequest() | uid success");
        helper.sendActionRequest(callback, type);
    }
    
    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("QueryUserVoiceRequestHelper",
                "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
