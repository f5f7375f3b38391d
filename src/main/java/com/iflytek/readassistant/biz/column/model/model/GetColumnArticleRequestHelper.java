/*
 * Fetches the latest column articles from the business server and turns the protobuf reply into a
 * ResponseCardsResult. sendRequest first hands a callback to JudgeRequiredParamsHelper, and only
 * its sendActionRequest path calls sendRealRequest. That method builds and starts the encrypted
 * "1011" request with the private parser attached, and the parser turns the
 * GetColumnArticleResponse cards into the result. On the onError path the error goes straight to
 * the listener and no server request is made.
 */
package com.iflytek.readassistant.biz.column.model.model;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetColumnArticleResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 获取最新栏目文章的助手类
 */
public class GetColumnArticleRequestHelper {
    private static final String TAG = "GetColumnArticleRequestHelper";

    /**
     * 发送获取栏目文章的请求
     */
    public void sendRequest(final IResultListener<ResponseCardsResult> listener) {
        Logging.d(TAG, "sendRequest()");
        // The real request is deferred into this callback, so nothing is sent to the server until
        // the required-parameter check calls back, and the listener is reached through whichever
        // of the two methods below runs.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                // On this path sendRealRequest never ran, so there is no session id to report, and
                // -1L is passed in its place.
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);
            }
        });
    }

    /**
     * Package-private and final; it returns the session id from start(), which sendRequest
     * ignores. One PBAbility instance goes to both newProtoRequest and buildPb, so the request and
     * its base parameters are built against the same object.
     */
    final long sendRealRequest(IResultListener<ResponseCardsResult> listener) {
        PBAbility pbAbility = new PBAbility();
        // The custom parameter is a new, empty CustomizedParam, so no column id, time or count is
        // sent. The result is delivered on the main thread to the parser built around the
        // listener.
        long sessionId = SimpleRequestCreator.newProtoRequest(GetColumnArticleResponseProto.GetColumnArticleResponse.class, pbAbility)
                .cmd("1011")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetColumnArticleResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/article")
                .customParam(new RequestProto.CustomizedParam())
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();

        return sessionId;
    }

    //解析接口返回结果
    private static class GetColumnArticleResultParser extends
            PBRequestResultHandler<GetColumnArticleResponseProto.GetColumnArticleResponse, ResponseCardsResult> {
        public GetColumnArticleResultParser(IResultListener<ResponseCardsResult> listener) {
            super(listener);
        }

        /**
         * Only the card list is filled. hasMore and columnInfo are not set here, unlike the
         * history parser.
         */
        @Override
        protected ResponseCardsResult parseFrom(GetColumnArticleResponseProto.GetColumnArticleResponse response) {
            ResponseCardsResult responseResult = new ResponseCardsResult();

            //设置卡片信息列表
            responseResult.setCardsResultList(ProtoEntityParseUtils
                    .parseCardsInfoList(response.cards));

            return responseResult;
        }
    }

}
