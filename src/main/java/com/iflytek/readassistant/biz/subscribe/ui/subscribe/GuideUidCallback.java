/*
 * Continues the guide data flow after the uid check. On success it makes the controller send the
 * subscription request. On failure it records a finished request with no data, so showGuideDialog
 * later finds a null list and skips the dialog.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.ys.core.log.SdkLog;

class GuideUidCallback implements JudgeRequiredParamsHelper.Callback {
    final SubscribeGuideController controller;

    GuideUidCallback(SubscribeGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("SubscribeGuideController", "sendActionRequest() | uid success");
        controller.sendRequest();
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        SdkLog.error("SubscribeGuideController", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMessage);
        controller.requestFailed = true;
        controller.subscribeInfos = null;
    }
}
