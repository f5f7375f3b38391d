/*
 * Carries a sensitive-word check across the user-id step. It keeps the helper, article, type and
 * result callback, so the helper's request goes out once the uid check succeeds. On failure, the
 * caller's callback receives the error instead.
 */
package com.iflytek.readassistant.biz.share.model;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class SensitiveWordCallback implements JudgeRequiredParamsHelper.Callback {

    final SensitiveWordCheckHelper helper;

    final ReqArticle article;

    final String type;

    final ResultCallback2 callback;

    SensitiveWordCallback(SensitiveWordCheckHelper helper, ReqArticle reqArticle, String type, ResultCallback2 callback) {
        this.helper = helper;
        this.article = reqArticle;
        this.type = type;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess() {
        SdkLog.debug("SensitiveWordCheckRequestHelper", "sendActionRequest() | uid success");
        // The raw ResultCallback2 field is passed where ResultCallback2<Integer> is expected,
        // which is why the unchecked warning is suppressed.
        helper.sendActionRequest(article, type, callback);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(String errorCode, String errorMsg) {
        // The uid error code and message are forwarded unchanged, with -1 as the long value.
        SdkLog.error("SensitiveWordCheckRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        // biz层加uid没成功
        CallbackHelper.notifyError(callback, errorCode,
                errorMsg, -1L);
    }

}
