/*
 * Holds a subscription name across the asynchronous uid check started by
 * UserSubscribeRequestHelper.sendRequest. It then either sends the subscription query or reports
 * the check's error to the caller.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class SubscribeSendCallback implements JudgeRequiredParamsHelper.Callback {
    final UserSubscribeRequestHelper helper;
    final String subName;
    final ResultCallback callback;

    SubscribeSendCallback(UserSubscribeRequestHelper helper, String subName, ResultCallback callback) {
        this.helper = helper;
        this.subName = subName;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetUserSubscribeRequestHelper", "sendRequest() | uid success");

        // Runs only after the uid check succeeds; the long returned by requestSubscribe is
        // dropped.
        helper.requestSubscribe(this.subName, this.callback);
    }

    @Override
    public void onError(String errorCode, String message) {
        SdkLog.error("GetUserSubscribeRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + message);

        // Passes the uid check's code and message through unchanged, with -1 as the last argument.
        CallbackHelper.notifyError(this.callback, errorCode, message, -1L);
    }
}
