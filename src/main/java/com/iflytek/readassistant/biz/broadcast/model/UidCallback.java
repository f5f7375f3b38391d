/*
 * Bridges the uid check to the config request. On success it has EngineConfigRequester send the
 * real request with the same listener; on failure it passes the error to that listener instead.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.RequestCallback;
import com.iflytek.ys.core.log.SdkLog;

class UidCallback implements JudgeRequiredParamsHelper.Callback {

    final EngineConfigRequester owner;
    final RequestCallback<Integer> listener;

    UidCallback(EngineConfigRequester owner, RequestCallback<Integer> listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("TTSEngineConfigRequestHelper", "sendActionRequest() | uid success");
        owner.sendRealRequest(listener);
    }

    @Override
    public void onError(String errorId, String errorDesc) {
        SdkLog.error("TTSEngineConfigRequestHelper", "onError() | errorCode=" + errorId + " errorMsg=" + errorDesc);
        // On this path the network request is never sent, so the listener sees only this error.
        CallbackHelper.notifyError(listener, errorId, errorDesc, -1L);
    }
}
