/*
 * Carries the arguments of one ArticleFeedsRequestHelper.sendRequest call across the asynchronous
 * uid check. It then either issues the feed request or passes the check's error straight to the
 * caller.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class ArticleFeedsSendCallback implements JudgeRequiredParamsHelper.Callback {
    final ArticleFeedsRequestHelper helper;
    final String action;
    final long time;
    final int count;
    final List<BannerSlot> templates;
    final ResultCallback callback;

    ArticleFeedsSendCallback(ArticleFeedsRequestHelper helper, String action, long time, int count, List<BannerSlot> templates, ResultCallback callback) {
        this.helper = helper;
        this.action = action;
        this.time = time;
        this.count = count;
        this.templates = templates;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetArticleFeedsRequestHelper", "sendActionRequest() | uid success");
        // Runs only after the uid check succeeds; the long returned by requestArticleFeeds is
        // discarded.
        helper.requestArticleFeeds(this.action, this.time, this.count, this.templates, this.callback);

    }

    @Override
    public void onError(String errorCode, String message) {
        SdkLog.error("GetArticleFeedsRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + message);

        // The uid check's own code and message reach the caller unchanged, with -1 as the last
        // argument as in the helpers' other error paths.
        CallbackHelper.notifyError(this.callback, errorCode, message, -1L);
    }
}
