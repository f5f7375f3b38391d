/*
 * Adapts the result of a push SDK alias operation to the app's ResultCallback. It logs the outcome
 * under the controller's tag with the alias type. It then forwards success as an empty result, or
 * failure as the SDK's error code and message.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.ys.common.push.PushCallback;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 添加alias的回调
 */
class AliasCallback implements PushCallback {

    /**
     * 上一级
     */
    final PushController controller;
    /**
     * alias的类型
     */
    final String aliasType;
    /**
     * 添加alias的回调
     */
    final ResultCallback<String> callback;

    AliasCallback(PushController controller, String aliasType, ResultCallback<String> callback) {
        this.controller = controller;
        this.aliasType = aliasType;
        this.callback = callback;
    }
    @Override
    public void onSuccess() {
        SdkLog.debug(controller.TAG, "onSuccess() add alias " + aliasType + " to umeng success");
        // The callback may be null. AliasUploadTask and the user-state handler both pass null, so
        // in those cases the outcome is only logged.
        if (callback != null) {
            callback.onResult("", 0);
        }
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        SdkLog.debug(controller.TAG, "onError() add alias " + aliasType
                + " to umeng fail, errCode = " + errCode + ", errMsg = " + errMsg);
        if (callback != null) {
            callback.onError(errCode, errMsg, 0);
        }
    }
}
