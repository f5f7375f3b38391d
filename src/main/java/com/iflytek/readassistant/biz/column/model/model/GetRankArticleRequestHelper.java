/*
 * Fetches the ranking-list articles and returns them as a ResponseRankArticleResult holding the
 * column info, the cards and an update timestamp. sendRequest passes a callback to
 * JudgeRequiredParamsHelper. When that callback reaches sendActionRequest, sendRealRequest starts
 * the encrypted "1013" request with an empty CustomizedParam and the private parser. onError
 * reports directly to the listener instead. The parser maps the three fields of
 * GetRankArticleResponse onto the result object.
 */
package com.iflytek.readassistant.biz.column.model.model;

import com.iflytek.readassistant.biz.column.model.ResponseRankArticleResult;
import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetRankArticleResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 获取排行榜文章的助手类
 */
public class GetRankArticleRequestHelper {
    private static final String TAG = "GetRankArticleRequestHelper";

    /**
     * 发送获取排行榜文章的请求
     */
    public void sendRequest(final IResultListener<ResponseRankArticleResult> listener) {
        Logging.d(TAG, "sendRequest()");
        // Sending is deferred into this callback, so the server is contacted only after the
        // required-parameter check reports success through sendActionRequest.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                // sendRealRequest never ran here, so no session id exists and -1L is passed
                // instead.
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);
            }
        });
    }

    /**
     * Package-private and final; it returns the session id from start(), which sendRequest
     * discards. The PBAbility created here is shared by newProtoRequest and buildPb.
     */
    final long sendRealRequest(IResultListener<ResponseRankArticleResult> listener) {
        PBAbility pbAbility = new PBAbility();
        // The custom parameter is left empty, so no column or paging values are sent. The result
        // is delivered on the main thread through a GetRankArticleResponseParser wrapping the
        // listener.
        long sessionId = SimpleRequestCreator.newProtoRequest(GetRankArticleResponseProto.GetRankArticleResponse.class, pbAbility)
                .cmd("1013")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetRankArticleResponseParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/article")
                .customParam(new RequestProto.CustomizedParam())
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();

        return sessionId;
    }

    //解析接口返回结果
    private static class GetRankArticleResponseParser extends
            PBRequestResultHandler<GetRankArticleResponseProto.GetRankArticleResponse, ResponseRankArticleResult> {
        public GetRankArticleResponseParser(IResultListener<ResponseRankArticleResult> listener) {
            super(listener);
        }

        /**
         * Unlike the two card-result parsers, this one fills ResponseRankArticleResult. Besides
         * the column info and cards, it copies the server's updateTime unchanged into mUpdateTime.
         */
        @Override
        protected ResponseRankArticleResult parseFrom(GetRankArticleResponseProto.GetRankArticleResponse response) {
            ResponseRankArticleResult responseResult = new ResponseRankArticleResult();

            //设置排行榜栏目信息
            responseResult.setColumnInfo(ProtoEntityParseUtils.parseColumnInfo(response.columnInfo));

            //设置卡片信息列表
            responseResult.setCardsResultList(ProtoEntityParseUtils
                    .parseCardsInfoList(response.cards));

            //设置排行榜刷新时间戳
            responseResult.setUpdateTime(response.updateTime);

            return responseResult;
        }
    }
}
