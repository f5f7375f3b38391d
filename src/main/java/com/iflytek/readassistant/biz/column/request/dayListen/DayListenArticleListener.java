/*
 * Holds the day-listen id, slot templates and callback until the uid check ends. On success it
 * hands all three unchanged to requestArticles. On failure it logs the error and reports its code
 * and description to the callback, with -1L as the last argument.
 */
package com.iflytek.readassistant.biz.column.request.dayListen;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class DayListenArticleListener implements JudgeRequiredParamsHelper.Callback {
    final DayListenArticleRequestHelper helper;
    final String dayListenId;
    final ResultCallback2 callback;
    /**
     * A raw List, though the constructor takes List<BannerSlot>; requestArticles iterates it as
     * BannerSlot items.
     */
    final List templates;
    DayListenArticleListener(DayListenArticleRequestHelper helper, String dayListenId, List<BannerSlot> templates, ResultCallback2 callback) {
        this.helper = helper;
        this.dayListenId = dayListenId;
        this.callback = callback;
        this.templates = templates;

    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetDayListenArticleRequesHelper", "sendActionRequest() | uid success");

        helper.requestArticles(dayListenId, templates, callback);
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        SdkLog.error("GetDayListenArticleRequesHelper", "onError() | errorCode=" + errorCode
                + " errorMsg=" + errorDesc);

        CallbackHelper.notifyError(callback, errorCode, errorDesc, -1L);
    }
}
