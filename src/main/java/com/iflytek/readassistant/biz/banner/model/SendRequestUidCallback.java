/*
 * Carries a pending banner request through the user id check. It holds the helper and every
 * request argument, sends the request through sendBannerRequest once the check succeeds, and
 * otherwise logs the failure and passes the error code and message to the request callback with a
 * span of -1.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.RequestResultCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class SendRequestUidCallback implements JudgeRequiredParamsHelper.Callback {
    final GetBannersRequestHelper helper;
    final long channelId;
    final String column;
    final List templates;
    final RequestResultCallback callback;

    SendRequestUidCallback(GetBannersRequestHelper helper, long channelId, String column, List templates, RequestResultCallback callback) {
        this.helper = helper;
        this.channelId = channelId;
        this.column = column;
        this.templates = templates;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetBannersRequestHelper", "sendActionRequest() | uid success");
        helper.sendBannerRequest(channelId, column, templates, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("GetBannersRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // No request is sent on this path.
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
