/*
 * Continues a SubscribeManager refresh once the uid check passes. onSuccess builds a new
 * TypedSubscribeRequestHelper with the manager's shared requestListener and asks for type "1", 20
 * items from offset 0. On error it only logs, and no list request is made.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.ys.core.log.SdkLog;

class SubscribeUidCallback implements JudgeRequiredParamsHelper.Callback {

    final SubscribeManager manager;

    SubscribeUidCallback(SubscribeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("SubscribeManager", "sendActionRequest() | uid success");
        TypedSubscribeRequestHelper request = new TypedSubscribeRequestHelper(manager.requestListener);
        request.requestByType("1", 20, 0, 0);
    }

    @Override
    public void onError(String code, String msg) {
        SdkLog.error("SubscribeManager", "onError() | errorCode=" + code + " errorMsg=" + msg);
    }
}
