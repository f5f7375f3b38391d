/*
 * Makes the guide site request wait on the uid check. On success it calls the helper's
 * sendGuideSiteRequest with the caller's callback. On failure it reports both error ids to that
 * callback through CallbackHelper with request id -1, and no request is sent.
 */
package com.iflytek.readassistant.biz.subscribe.guidesite;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class GuideSiteActionCallback implements JudgeRequiredParamsHelper.Callback {

    final ResultCallback2 callback;
    final GuideSiteInfoRequestHelper helper;

    GuideSiteActionCallback(GuideSiteInfoRequestHelper helper, ResultCallback2 callback) {
        super();
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetGuideSiteInfoRequestHelper", "sendActionRequest() | uid success");
        // The request id returned here is discarded.
        this.helper.sendGuideSiteRequest(this.callback);
    }

    @Override
    public void onError(String errorId, String detailErrorId) {
        SdkLog.error("GetGuideSiteInfoRequestHelper", "onError() | errorCode=" + errorId + " errorMsg=" + detailErrorId);
        CallbackHelper.notifyError(this.callback, errorId, detailErrorId, -1L);
    }
}
