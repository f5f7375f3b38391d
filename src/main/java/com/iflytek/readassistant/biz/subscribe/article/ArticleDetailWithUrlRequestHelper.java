/*
 * Starting point for fetching articles together with their text. Both public methods build a list
 * of strings and pass it to sendRequest, which stores the caller's callback and asks a new
 * ArticleDetailRequestHelper for details. ArticleDetailParseCallback handles the reply. That
 * callback, and WebAnalysisCallback after it, answer only through onArticlesResult and onFailure,
 * which forward to the stored callback.
 */
package com.iflytek.readassistant.biz.subscribe.article;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过传进的文章url，调用浅解析系统，获取浅解析后的文章内容信息
 *
 */
public class ArticleDetailWithUrlRequestHelper {

    private static final String TAG = "GetArticleDetailWithUrlParseRequestHelper";


    /**
     * Shared by all requests on one instance; each sendRequest replaces it, so replies go to the
     * most recently supplied callback, and a null one drops them.
     */
    private ResultCallback2<List<ArticleInfo>> callback;

    public void requestByArticles(String logID, ResultCallback2<List<ArticleInfo>> callback, List<ArticleInfo> articleInfoList) {
        List<String> urlTitles = new ArrayList<>();
        if(!CollectionUtils.isEmpty(articleInfoList)) {
            for(ArticleInfo info:articleInfoList) {
                // Article ids are collected here; a null or empty input still sends a request,
                // with an empty id list.
                urlTitles.add(info.getArticleId());
            }
        }
        sendRequest(logID,urlTitles,callback);
    }

    public void requestByUrl(String logID, String url,ResultCallback2<List<ArticleInfo>> callback){
        List<String> urls = new ArrayList<>();
        urls.add(url);
        sendRequest(logID,urls,callback);
    }

    private void sendRequest(String logID, List<String> urlTitles ,ResultCallback2<List<ArticleInfo>> callback) {
        this.callback = callback;
        //根据id获取文章详情,同时获取浅解析内容的内容
        ArticleDetailRequestHelper articleDetailHelper
                = new ArticleDetailRequestHelper();
        articleDetailHelper.requestDetailsByIds(logID, urlTitles,
                new ArticleDetailParseCallback(ArticleDetailWithUrlRequestHelper.this));
    }

    final void onArticlesResult(List<ArticleInfo> result, long requestId) {
        if (this.callback != null) {
            this.callback.onResult(result, requestId);
        }
    }

     void onFailure(String errorId, String message, long requestId) {
        if (this.callback != null) {
            this.callback.onError(errorId, message, requestId);
        }
    }
}
