/*
 * Links the uid check to the shortcut request. Once JudgeRequiredParamsHelper reports success, it
 * asks ShortcutRequestHelper to start the network request with the caller's callback. On failure
 * it passes the error code and text straight to that callback with request id -1, and no request
 * is sent.
 */
package com.iflytek.readassistant.biz.homeindex.helper;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 获取快捷入口回调
 */
class ShortcutRequestCallback implements JudgeRequiredParamsHelper.Callback {
    final ShortcutRequestHelper helper;
    final ResultCallback2<List<BannerInfo>> callback;

    ShortcutRequestCallback(ShortcutRequestHelper helper, ResultCallback2<List<BannerInfo>> callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetShortcutRequestHelper", "sendActionRequest() | uid success");
        // The request id that startRequest returns is not kept here.
        helper.startRequest(callback);
    }

    @Override
    public void onError(String errCode, String errorDesc) {
        SdkLog.error("GetShortcutRequestHelper", "onError() | errorCode=" + errCode + " errorMsg=" + errorDesc);
        CallbackHelper.notifyError(callback, errCode, errorDesc, -1L);
    }

}
