/*
 * Collects playlist documents whose article text still has to be fetched, sends their detail-page
 * URLs to a parse dispatcher, and writes the fetched text back into the original ArticleInfo
 * objects. addPrepareItem queues one key per item in mArticleIdList: the content URL for url_parse
 * sources, otherwise the article id. It also stores the ArticleInfo in mRequestingArticleList
 * under its detail URL. sendRequest turns the queued keys back into detail URLs, dispatches them
 * and clears the key list. ParseResultListener matches each result to the stored ArticleInfo by
 * detail URL and forwards the matches to the caller's listener; the shown code never removes
 * entries from the map.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl.request;

import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentRequestResultListener;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseDispatcher;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseListener;
import com.iflytek.readassistant.biz.contentgenerate.model.UrlContentDownload;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求文章解析接口，获取ArticleInfo辅助类
 */

public class UrlParseContentRequestHelper implements
        IContentRequestHelper<ArticleInfo> {
    private static final String TAG = "UrlParseContentRequestHelper";

    /**
     * 请求参数：articleIds
     */
    private ArrayList<String> mArticleIdList = new ArrayList<String>();
    //缓存正在请求的key：Detail Page Url，value为Detail Url相关的ArticleInfo
    private Map<String,ArticleInfo>  mRequestingArticleList = new HashMap<>();

    /**
     * 拉取文章解析内容的dispatcher
     */
    private ContentParseDispatcher<String, ArticleInfo> mParseDispatcher;

    /**
     * Only CommonReadable items whose content is not yet prepared are queued. Duplicates are not
     * filtered. Because both branches key the map by detail URL, two items with the same detail
     * URL leave both keys in the list but only the later ArticleInfo in the map.
     */
    @Override
    public void addPrepareItem(AbsReadable readableDocument) {
        if (!(readableDocument instanceof CommonReadable)
                || readableDocument.isReadContentPrepared()) {
            return;
        }
        // 判断是否是url解析出来的文章，如果是则添加到请求解析列表
        CommonReadable commonReadable = (CommonReadable) readableDocument;
        PlayListItem playListItem = commonReadable.getPlayListItem();
        if (playListItem != null) {
            // If the metadata yields no ArticleInfo, neither branch runs and the item is skipped
            // without notice.
            ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(playListItem.getMetaData());
            ArticleSource documentSource = playListItem.getSource();
            if (articleInfo != null
                    && documentSource == ArticleSource.url_parse) {
                mArticleIdList.add(articleInfo.getContentUrl());
                // This key must equal what DetailPageUtils.getDetailUrl returns for the parsed
                // result in ParseResultListener, since that lookup is the only link from a
                // response back to its request.
                mRequestingArticleList.put(DetailPageUtils.getDetailUrl(articleInfo),articleInfo);
            }else if(articleInfo != null&& !StringUtils.isEmpty(articleInfo.getArticleId())){
                mArticleIdList.add(articleInfo.getArticleId());
                mRequestingArticleList.put(DetailPageUtils.getDetailUrl(articleInfo),articleInfo);
            }
        }
    }

    @Override
    public boolean hasPrepareItem() {
        return !ArrayUtils.isEmpty(mArticleIdList);
    }

    /**
     * Uses the same key choice as addPrepareItem so the lookup finds the string that was queued. A
     * url_parse item with an empty content URL falls through to the article id check. Once
     * sendRequest clears the list, every item reports false even while its request is still
     * running.
     */
    @Override
    public boolean isPreparing(AbsReadable readableDocument) {
        if (!(readableDocument instanceof CommonReadable)) {
            return false;
        }
        PlayListItem playListItem = ((CommonReadable) readableDocument).getPlayListItem();
        if(playListItem == null){
            return false;
        }
        ArticleSource source = playListItem.getSource();
        ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(playListItem.getMetaData());
        if (source==ArticleSource.url_parse && articleInfo != null
                && !StringUtils.isEmpty(articleInfo.getContentUrl())) {
            return mArticleIdList.contains(articleInfo.getContentUrl());
        }else if(articleInfo != null&& !StringUtils.isEmpty(articleInfo.getArticleId())){
            return mArticleIdList.contains(articleInfo.getArticleId());
        }else{
            return false;
        }
    }

    @Override
    public void sendRequest(
            final IContentRequestResultListener<List<ArticleInfo>> resultListener) {
        // url解析模块 筛选url
        if (mParseDispatcher == null) {
            // Created on the first send and reused by every later send on this helper.
            mParseDispatcher = new ContentParseDispatcher<String, ArticleInfo>(
                    new UrlContentDownload());
        }
        // Each queued key is mapped back to a detail URL by scanning the map values for an
        // ArticleInfo whose content URL or article id equals it. The first match wins, and a key
        // with no match adds nothing. For example, keys ["u1", "a2"] and stored infos with
        // contentUrl u1 and articleId a2 give their two detail URLs in queue order.
        List<String> params = new ArrayList<>();
        for (String o : mArticleIdList) {
            for (ArticleInfo articleInfo : mRequestingArticleList.values()) {
                if (StringUtils.isEqual(articleInfo.getContentUrl(), o) || StringUtils.isEqual(articleInfo.getArticleId(), o)) {
                    params.add(DetailPageUtils.getDetailUrl(articleInfo));
                    break;
                }
            }
        }
        // The key list is cleared right after dispatch, so items added while this request runs
        // form the next batch. The map stays filled so the responses can still be matched.
        mParseDispatcher.parseContent(params,
                new ParseResultListener(resultListener));
        // 清空已发起请求的articleId列表
        mArticleIdList.clear();
    }

    /**
     * 请求文章解析结果监听器
     */
    private class ParseResultListener implements
            ContentParseListener<List<ArticleInfo>> {
        private final IContentRequestResultListener<List<ArticleInfo>> mResultListener;

        ParseResultListener(
                IContentRequestResultListener<List<ArticleInfo>> resultListener) {
            this.mResultListener = resultListener;
        }

        @Override
        public void onResult(List<ArticleInfo> articleInfoList, long sid) {
            Logging.d(TAG, "onResult()| articleInfoList= " + articleInfoList);
            // An empty result list is reported as error 801706 rather than as an empty success.
            if (ArrayUtils.isEmpty(articleInfoList)) {
                onError("801706","list is empty",sid);
                return;
            }
            ArrayList<ArticleInfo> list = new ArrayList<>();
            // Entries with no content, or whose detail URL matches no stored request, are dropped.
            // The listener can therefore receive fewer items than were requested, possibly none.
            for (ArticleInfo articleInfo : articleInfoList) {
                if (articleInfo == null || StringUtils.isEmpty(articleInfo.getContent())) {
                    //内容为空则不处理
                    continue;
                }
                String detailUrl = DetailPageUtils.getDetailUrl(articleInfo);
                ArticleInfo requestArticleInfo = mRequestingArticleList.get(detailUrl);
                if(requestArticleInfo == null){
                    continue;
                }
                // Only the content is copied, so the caller gets back the same ArticleInfo
                // instance it queued, with its other fields unchanged.
                requestArticleInfo.setContent(articleInfo.getContent());
                list.add(requestArticleInfo );
            }
            if (mResultListener != null) {
                mResultListener.onResult(list);
            }
        }

        /**
         * Uses the same matching as onResult but forwards the list through onCanceledResult. An
         * empty input returns without notifying the listener at all.
         */
        @Override
        public void onSuccess(List<ArticleInfo> articleInfoList, long sid) {
            Logging.d(TAG, "onCanceledResult()| articleInfoList= " + articleInfoList);
            if (ArrayUtils.isEmpty(articleInfoList)) {
                return;
            }
            ArrayList<ArticleInfo> list = new ArrayList<>();
            for (ArticleInfo articleInfo : articleInfoList) {
                if (articleInfo == null || StringUtils.isEmpty(articleInfo.getContent())) {
                    //内容为空则不处理
                    continue;
                }
                String detailUrl = DetailPageUtils.getDetailUrl(articleInfo);
                ArticleInfo requestArticleInfo = mRequestingArticleList.get(detailUrl);
                if(requestArticleInfo == null){
                    continue;
                }
                requestArticleInfo.setContent(articleInfo.getContent());
                list.add(requestArticleInfo );
            }
            if (mResultListener != null) {
                mResultListener.onCanceledResult(list);
            }
        }

        /**
         * The sid is logged nowhere and is dropped when forwarding.
         */
        @Override
        public void onError(String errorCode, String errorDesc, long sid) {
            Logging.d(TAG, "onError()| errorCode= " + errorCode
                    + " errorDesc= " + errorDesc);
            if (mResultListener != null) {
                mResultListener.onError(errorCode, errorDesc);
            }
        }

        @Override
        public void onCancel(long sid) {
            Logging.d(TAG, "onCancel()| ");
            if (mResultListener != null) {
                mResultListener.onCancel();
            }
        }
    }
}
