/*
 * Receives the outcome of an alias deletion from the push library and logs it with the alias for
 * context. It then forwards the outcome to the optional ResultCallback: onResult with an empty
 * string, or onError with the library's code and message.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.ys.common.push.PushCallback;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 删除友盟别名后的回调
 */
class UmengAliasDeleteCallback implements PushCallback {

    final PushController controller;
    final String alias;
    final ResultCallback callback;

    /**
     * alias is used only in log lines. callback may be null, in which case the outcome is only
     * logged.
     */
    UmengAliasDeleteCallback(PushController controller, String alias, ResultCallback callback) {
        this.controller = controller;
        this.alias = alias;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("PushController", "onSuccess() delete alias " + alias + " to umeng success");
        if (callback != null) {
            callback.onResult("", 0L);
        }
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        SdkLog.debug("PushController", "onError() delete alias " + alias
                + " to umeng fail, errCode = " + errCode + ", errMsg = " + errMsg);
        if (callback != null) {
            callback.onError(errCode, errMsg, 0L);
        }
    }
}
