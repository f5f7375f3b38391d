/*
 * Entry point for loading article content, with a fallback that parses the article's URL. The
 * caller sets the callback, then calls loadItemContent. Results come back through deliverContent
 * and deliverError, which the helper callbacks call. The callback field is read at delivery time;
 * while it is null, results are dropped.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.ys.core.callback.ResultCallback2;

import java.util.List;

/**
 * 获取附加收藏文章内容接口
 */
public class GetListenItemContentWithUrlParseRequestHelper {

    private static final String TAG = "GetListenItemContentWithUrlParseRequestHelper";

    ResultCallback2<List<ListenArticle>> callback;
    public void setCallback(ResultCallback2<List<ListenArticle>> callback) {
        this.callback = callback;
    }

    public void loadItemContent(String... sidList) {
        // A new request helper is made for each load, so concurrent loads do not share request
        // state.
        new GetListenItemContentRequestHelper()
                .sendRequest(new GetListenItemContentWithUrlParseCallback(this), sidList);
    }

    void deliverContent(List<ListenArticle> listenItemList, long id) {
        if (callback != null) {
            callback.onResult(listenItemList, id);
        }
    }

    /**
     * The order of the arguments differs from ResultCallback2.onError; this method reorders them.
     */
    void deliverError(long id, String errorCode, String errorMsg) {
        if (callback != null) {
            callback.onError(errorCode, errorMsg, id);
        }
    }
}
