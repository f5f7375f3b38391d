/*
 * Keeps every argument of a theme-list query until the uid check finishes. On success it replays
 * them into ThemeArticleRequestHelper.doRequest in the same order. On failure it sends the check's
 * error to the caller's callback, with -1L as the last argument.
 */
package com.iflytek.readassistant.biz.column.theme;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class ThemeArticleCallback implements JudgeRequiredParamsHelper.Callback {
    final ThemeArticleRequestHelper helper;
    final String themeId;
    final int count;
    /**
     * Holds the value that sendRequest receives as size; doRequest writes it into request.sort.
     */
    final long sort;
    final long time;
    /**
     * Holds a reference to the caller's list rather than a copy, so edits to that list made before
     * onSuccess runs appear in the request.
     */
    final List<BannerSlot> templates;
    final ResultCallback2<BookDetailInfo> callback;

    ThemeArticleCallback(ThemeArticleRequestHelper helper, String themeId, int count, long sort, long time, List<BannerSlot> templates, ResultCallback2<BookDetailInfo> callback) {
        this.helper = helper;
        this.themeId = themeId;
        this.count = count;
        this.sort = sort;
        this.time = time;
        this.templates = templates;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetThemeArticleRequestHelper", "sendActionRequest() | uid success");
        helper.doRequest(themeId, count, sort, time, templates, callback);
    }


    @Override
    public void onError(String errorId, String msg) {
        SdkLog.error("GetThemeArticleRequestHelper", "onError() | errorCode=" + errorId + " errorMsg=" + msg);
        CallbackHelper.notifyError(callback, errorId, msg, -1L);
    }
}
