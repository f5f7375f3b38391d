/*
 * Continues SuggestRequestHelper after the user-id check. On success it sends the recommendation
 * request with the saved action, templates and callback. On failure no request is sent, and the
 * error code and message are forwarded to that callback with request id -1L.
 */
package com.iflytek.readassistant.biz.news.channel;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class SuggestUidCallback implements JudgeRequiredParamsHelper.Callback {
    final SuggestRequestHelper outer;
    final String action;
    final List templates;
    /**
     * The same callback later goes to SuggestResultCallback, so the caller hears either the
     * user-id error or the request outcome, not both.
     */
    final ResultCallback2 callback;

    SuggestUidCallback(SuggestRequestHelper parent, String action1, List templates1,
            ResultCallback2 callback1) {
        this.outer = parent;
        this.action = action1;
        this.templates = templates1;
        this.callback = callback1;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("SuggestRequestHelper", "sendActionRequest() | uid success");
        // The request id returned by sendActionRequest is not kept.
        outer.sendActionRequest(action, templates, callback);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        SdkLog.error("SuggestRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMessage);
        CallbackHelper.notifyError(callback, errorCode, errorMessage, -1L);
    }
}
