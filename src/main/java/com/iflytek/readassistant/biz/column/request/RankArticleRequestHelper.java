/*
 * Fetches the rank article list. sendRequest hands a RankArticleCallback to the uid check, and
 * that callback calls doRequest only when the check succeeds. doRequest sends an encrypted
 * protobuf request that has no business arguments. The nested handler then copies the cards, the
 * column info and the update time into a ResponseRankArticleResult, which the callback receives on
 * the main thread. Per the class comment, the update time is taken from the reply.
 */
package com.iflytek.readassistant.biz.column.request;

import com.iflytek.readassistant.biz.column.model.ResponseRankArticleResult;
import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetRankArticleResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

/**
 * 排行文章列表
 * 更新时间以返回为准
 */
public class RankArticleRequestHelper {
    private static final String TAG = "GetRankArticleRequestHelper";

    /**
     * 获取排行列表
     */
    public void sendRequest(ResultCallback2<ResponseRankArticleResult> callback) {
        SdkLog.debug(TAG, "sendRequest()");
        // Takes no query arguments, so the callback only needs to carry the result callback.
        JudgeRequiredParamsHelper.judgeUid(new RankArticleCallback(this, callback));
    }

    /**
     * 查询排行列表 请求
     */
    final long doRequest(ResultCallback2<ResponseRankArticleResult> callback) {
        // 数据请求
        PbRequestFactory requestFactory = new PbRequestFactory();
        // A new factory is made for each request and is used both to decode the reply and to build
        // the base parameters.
        RequestBuilder builder = RequestBuilder.newProtoRequest(
                GetRankArticleResponseProto.GetRankArticleResponse.class, requestFactory);

        // Command 1013 selects the rank list on the shared /article URL; an empty Request is sent
        // since the rank list takes no arguments.
        return builder.withCommand("1013")// ra业务编号
                .withVersion("1.0")// 接口版本号
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")// 请求名称
                .withResultHandler(new RankArticleResponseHandler(callback))// 结果处理器
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")// 接口地址
                .withParams(new ContentProtos.Request())// 业务参数
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    /**
     * Maps the decoded rank response onto the result model; PbResultHandler delivers the result.
     */
    private static class RankArticleResponseHandler
            extends PbResultHandler<GetRankArticleResponseProto.GetRankArticleResponse, ResponseRankArticleResult> {
        public RankArticleResponseHandler(ResultCallback2<ResponseRankArticleResult> callback) {
            super(callback);
        }

        @Override
        protected ResponseRankArticleResult parseResult(GetRankArticleResponseProto.GetRankArticleResponse resp) {
            ResponseRankArticleResult responseRankArticleResult = new ResponseRankArticleResult();
            // Cards, column info and update time are copied in three independent steps. Each parse
            // helper gets the raw proto field as it is, even when the server leaves that field
            // unset.
            responseRankArticleResult.setCardsResultList(ProtoEntityParseUtils.parseCardsInfoList(resp.cards));
            responseRankArticleResult.setColumnInfo(ProtoEntityParseUtils.parseColumnInfo(resp.columnInfo));
            // The server's timestamp is stored as it is, with no conversion.
            responseRankArticleResult.setUpdateTime(resp.updateTime);
            return responseRankArticleResult;
        }
    }


}
