/*
 * Replays the captured arguments unchanged and in the same order into
 * UploadShareArticleRequestHelper.sendRealRequest, which is where type, title, content and article
 * id are checked. A uid failure reaches the callback with the check's own code and message and sid
 * -1. The article field holds the same ArticleInfo object the caller passed in, so any change made
 * to it before the check finishes is what gets sent.
 */
package com.iflytek.readassistant.biz.share.model;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * Holds every argument of sendRequest until the uid check finishes. It then either sends the
 * real request or passes the uid failure on.
 */
class UploadUidListener implements JudgeRequiredParamsHelper.Callback {
    final UploadShareArticleRequestHelper owner;
    final ArticleInfo article;
    final String type;
    final String source;
    final String schannel;
    final String speakerId;
    final String bgMusicId;
    final int rate;
    final boolean rateGain;
    /**
     * Because this is a raw ResultCallback2, the ShareResult type argument of sendRequest is not
     * checked when the callback is handed back to sendRealRequest.
     */
    final ResultCallback2 callback;
    UploadUidListener(UploadShareArticleRequestHelper owner, ArticleInfo article, String type, String source, String schannel, String speakerId, String bgMusicId, int rate, boolean rateGain, ResultCallback2 callback) {
        this.owner = owner;
        this.article = article;
        this.type = type;
        this.source = source;
        this.schannel = schannel;
        this.speakerId = speakerId;
        this.bgMusicId = bgMusicId;
        this.rate = rate;
        this.rateGain = rateGain;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("UploadShareArticleRequestHelper","sendActionRequest() | uid success");
        // The request id that sendRealRequest returns, -1 on a validation failure, is dropped
        // here, so errors reach the caller only through the callback.
        owner.sendRealRequest(article,
                type, source, schannel, speakerId, bgMusicId, rate, rateGain, callback);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        SdkLog.error("UploadShareArticleRequestHelper","onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
        CallbackHelper.notifyError(callback, errorCode, errorMsg, -1L);
    }
}
