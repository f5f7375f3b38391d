/*
 * Carries one fast-news page request across the asynchronous user id check. It stores the helper
 * and all the request arguments, then either sends the page request on success or reports the
 * check's error code and description to the page callback.
 */
package com.iflytek.readassistant.biz.fastnews.data;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class FastNewsUidCallback implements JudgeRequiredParamsHelper.Callback {

    final FastNewsRequestHelper helper;

    final String action;

    final long time;

    final int count;

    /**
     * Stored as a raw type; it holds the banner slot list given to the constructor.
     */
    final List list;

    final ResultCallback2 callback;

    FastNewsUidCallback(FastNewsRequestHelper helper, String action, long time, int count, List<BannerSlot> templates, ResultCallback2<BookDetailInfo> callback) {
        this.helper = helper;
        this.action = action;
        this.time = time;
        this.count = count;
        this.list = templates;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetFastNewsRequestHelper", "sendActionRequest() | uid success");
        // The stored arguments are passed unchanged, so the request matches what requestFastNews
        // validated.
        helper.sendArticleRequest(action, time, count, list, callback);
    }

    @Override
    public void onError(String code, String desc) {
        SdkLog.error("GetFastNewsRequestHelper", "onError() | errorCode=" + code + " errorMsg=" + desc);
        // The caller sees the uid error as its own request error, with -1 as the last argument,
        // just as in requestFastNews's validation failure.
        CallbackHelper.notifyError(callback, code, desc, -1);
    }
}
