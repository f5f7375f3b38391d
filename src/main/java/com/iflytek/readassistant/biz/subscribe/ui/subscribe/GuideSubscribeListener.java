/*
 * Receives the result of the typed subscription request started by SubscribeGuideController and
 * writes it straight into the controller's shared fields, which the controller reads when the
 * splash event arrives.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class GuideSubscribeListener implements TypedSubscribeRequestHelper.TypedSubscribeListener {
    final SubscribeGuideController controller;

    GuideSubscribeListener(SubscribeGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(List<SubscribeInfo> subscribeInfos, boolean hasMore, boolean hasMoreType, int flags, long requestId) {
        SdkLog.debug("SubscribeGuideController", "onSuccess() | subscribeInfoList = " + subscribeInfos + " , hasMore = " + hasMore);
        // Success sets requestFailed to true just as onError does. So once any response has come
        // back, the controller's splash handler shows the dialog at once instead of waiting two
        // seconds.
        controller.requestFailed = true;
        controller.subscribeInfos = subscribeInfos;
    }

    @Override
    public void onError(String errorCode, long requestId, int flags) {
        SdkLog.debug("SubscribeGuideController", "onError() | errorCode = " + errorCode + " , requestId = " + requestId);
        controller.requestFailed = true;
        controller.subscribeInfos = null;
    }
}
