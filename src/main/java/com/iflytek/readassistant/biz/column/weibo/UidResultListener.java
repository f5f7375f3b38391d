/*
 * Continues a weibo article request once the uid check finishes. On success it has the helper send
 * the article request with the stored slots and callback. On failure it passes the error code and
 * message to that callback with a request id of -1.
 */
package com.iflytek.readassistant.biz.column.weibo;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class UidResultListener implements JudgeRequiredParamsHelper.Callback{
    final WeiboArticleRequestHelper owner;
    /**
     * Raw list of slots, passed through to sendArticleRequest unchanged.
     */
    final List articles;
    final ResultCallback callback;

    UidResultListener(WeiboArticleRequestHelper owner, List articles, ResultCallback callback) {
        this.owner = owner;
        this.articles = articles;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.d("GetWeiBoArticleRequesHelper", "sendActionRequest() | uid success");

        owner.sendArticleRequest(articles, callback);
    }

    @Override
        public void onError(String code, String msg) {
            SdkLog.e("GetWeiBoArticleRequesHelper", "onError() | errorCode=" + code + " errorMsg=" + msg);

            CallbackHelper.notifyError(callback, code, msg, -1L);
        }
    }
