/*
 * Fetches full article details by id from the business server. All three public entry points end
 * in requestDetailsByIds: one wraps a single id, and another pulls the ids out of existing
 * ArticleInfo objects. requestDetailsByIds rejects an empty type at once; otherwise it packs its
 * arguments into an ArticleDetailActionCallback for JudgeRequiredParamsHelper.judgeUid.
 * sendDetailRequest builds the encrypted protobuf request (command 1007, results on the main
 * thread), and ArticleDetailCallback turns the response into an ArticleInfo list for the caller's
 * callback.
 */
package com.iflytek.readassistant.biz.subscribe.article;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetArticleDetailResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 获取文章详情请求辅助类
 */
public class ArticleDetailRequestHelper {
    public static final String DETAIL_TYPE = "2";
    private static final String TAG = "GetArticleDetailRequestHelper";

    /**
     * 发送获取某类型单篇文章Detail请求
     *
     * @param type               具体类型
     * @param articleId          指定文章Id
     * @param articleListCallback 文章数据回调
     */
    public void requestDetail(String type, String articleId, ResultCallback2<List<ArticleInfo>> articleListCallback) {
        // A single id becomes a one-element list, so it takes the same path as batch requests.
        List<String> ids = new ArrayList<>();
        ids.add(articleId);
        requestDetailsByIds(type,ids, articleListCallback);
    }

    /**
     * 发送获取文章Detail请求，文章id取自给定的文章列表
     *
     * @param articleListCallback 文章数据回调
     */
    public void requestDetailsOf(String type,ResultCallback2<List<ArticleInfo>> articleListCallback, List<ArticleInfo> list) {
        List<String> idList = new ArrayList<>();
        // A null or empty list still leads to a request, with an empty id list; ids are copied as
        // they are, so a null article id is also added.
        if (!CollectionUtils.isEmpty(list)) {
            for (ArticleInfo info : list) {
                idList.add(info.getArticleId());
            }
        }
        requestDetailsByIds(type,idList,articleListCallback);
    }

    /**
     * 发送获取文章Detail请求
     *
     * @param type               文章类型
     * @param articleIdList      文章id列表
     * @param articleListCallback 文章数据回调
     */
    public void requestDetailsByIds(String type,List<String> articleIdList, ResultCallback2<List<ArticleInfo>> articleListCallback) {
        SdkLog.debug(TAG, "sendRequest()| type= " + type
                + " articleIdList = " + articleIdList);

        // Only the type is checked here, and an empty or null id list passes through. The error
        // goes out through CallbackHelper with code 300006 and call time -1, before any uid check
        // or network work.
        if (StringUtils2.isEmpty(type)) {
            CallbackHelper.notifyError(articleListCallback, "300006", "", -1L);
            return;
        }

        // No request is sent here; the type, the ids and the caller's callback are packed into the
        // callback given to the uid check.
        JudgeRequiredParamsHelper.judgeUid(
                new ArticleDetailActionCallback(this, type, articleIdList, articleListCallback));
    }

    final long sendDetailRequest(String type,
                                 List<String> articleIdList, ResultCallback2<List<ArticleInfo>> articleListCallback) {
        ContentProtos.Request action = new ContentProtos.Request();
        action.type = type;
        // With ids [a, b], articleIds becomes [a, b] and articleId becomes a; with a null or empty
        // list, neither field is assigned.
        if (!CollectionUtils.isEmpty(articleIdList)) {
            action.articleIds = articleIdList.toArray(new String[articleIdList.size()]);
            action.articleId = articleIdList.get(0);
        }
        PbRequestFactory requestFactory = new PbRequestFactory();
        // The request goes to the business base URL plus /article with command 1007 and version
        // 1.0, encrypted, with results on the main thread. The base params are built against the
        // same requestFactory as the request, and the method returns whatever execute() gives
        // back.
        return RequestBuilder.newProtoRequest(GetArticleDetailResponseProto.GetArticleDetailResponse.class, requestFactory)
                .withCommand("1007")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new ArticleDetailCallback(articleListCallback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
                .withParams(action)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory)).execute();
    }

    /**
     * An item counts as legal only when it is non-null and has non-empty content.
     */
    private static boolean isLegal(ArticleInfo item) {
        if (item == null) {
            return false;
        }
        if (TextUtils.isEmpty(item.getContent())) {
            SdkLog.debug(TAG, "isLegal()| title and content is empty");
            return false;
        }

        return true;
    }

    /**
     * Adapts the detail response for the caller's callback through PbResultHandler. parseResult
     * converts the proto articles with ProtoEntityParseUtils and passes a null result through
     * unchanged.
     */
    private static class ArticleDetailCallback extends PbResultHandler<GetArticleDetailResponseProto.GetArticleDetailResponse, List<ArticleInfo>> {

        ArticleDetailCallback(ResultCallback2<List<ArticleInfo>> callback) {
            super(callback);
        }

        @Override
        protected List<ArticleInfo> parseResult(GetArticleDetailResponseProto.GetArticleDetailResponse resultContent) {
            List<ArticleInfo> articleList = ProtoEntityParseUtils.parseArticleList(resultContent.articles);
            if (articleList == null) {
                return null;
            }

            return articleList;
        }
    }

}
