/*
 * Forwards a TagCallback outcome to an optional ResultCallback. Success arrives as onResult with
 * an empty string and zero cost. Failure arrives as onError with the library's code, message and
 * zero cost. If callback is null, both outcomes are dropped.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.ys.common.push.TagCallback;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 将推送操作的结果转交给 callback
 */
class SimpleResultCallback implements TagCallback {

    final PushController controller;
    final ResultCallback callback;

    SimpleResultCallback(PushController controller, ResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onResult("", 0L);
        }
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        if (callback != null) {
            callback.onError(errCode, errMsg, 0L);
        }
    }
}
