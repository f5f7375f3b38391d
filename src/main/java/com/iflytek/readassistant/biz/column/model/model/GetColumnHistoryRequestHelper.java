/*
 * Pages backwards through one column's article history and returns a ResponseCardsResult with the
 * cards, the column info and a has-more flag. sendRequest waits for the JudgeRequiredParamsHelper
 * callback. Its sendActionRequest path passes columnId, oldestTime and count to sendRealRequest,
 * which packs them into a CustomizedParam and starts the encrypted "1012" request. Its onError
 * path reports straight to the listener. The private parser reads the three reply fields into the
 * result.
 */
package com.iflytek.readassistant.biz.column.model.model;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetColumnHistoryResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 获取栏目历史文章
 */
public class GetColumnHistoryRequestHelper {
    private static final String TAG = "GetColumnHistoryRequestHelper";

    /**
     * 发送获取栏目历史文章的请求
     */
    public void sendRequest(final String columnId, final long oldestTime, final int count, final IResultListener<ResponseCardsResult> listener) {
        // All four arguments are captured as final, so the anonymous callback can still use them
        // when the check finishes later.
        Logging.d(TAG, "sendRequest() "
                + "columnId= " + columnId
                + " oldestTime= " + oldestTime
                + " count= " + count);
        // sendRealRequest runs only from sendActionRequest, so a failed required-parameter check
        // never reaches the server.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(columnId, oldestTime, count, listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                // No request was started on this path, so no session id exists and -1L is passed
                // in its place.
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);
            }
        });
    }

    /**
     * Returns the session id from start(); sendRequest does not use it. The same PBAbility
     * instance is given to newProtoRequest and to buildPb.
     */
    final long sendRealRequest(String columnId, long oldestTime, int count,
                               IResultListener<ResponseCardsResult> listener) {
        PBAbility pbAbility = new PBAbility();

        // The paging inputs travel in this object. For example, columnId "c1", oldestTime 1000 and
        // count 20 give a CustomizedParam with columnId "c1", time 1000 and count 20. This differs
        // from the latest-articles request, which sends an empty one.
        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        customizedParam.columnId = columnId;
        customizedParam.time = oldestTime;
        customizedParam.count = count;

        // It uses the same URL suffix "/article" as the other article requests, so the command
        // string "1012" is the only thing that tells this call apart from them. The result is
        // delivered on the main thread.
        long sessionId = SimpleRequestCreator.newProtoRequest(GetColumnHistoryResponseProto.GetColumnHistoryResponse.class, pbAbility)
                .cmd("1012")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetColumnHistoryResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/article")
                .customParam(customizedParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();

        return sessionId;
    }

    //解析接口数据
    private static class GetColumnHistoryResultParser extends
            PBRequestResultHandler<GetColumnHistoryResponseProto.GetColumnHistoryResponse, ResponseCardsResult> {
        public GetColumnHistoryResultParser(IResultListener<ResponseCardsResult> listener) {
            super(listener);
        }

        /**
         * Copies hasMore, the parsed column info and the parsed card list. A caller can use
         * hasMore to decide whether to ask for another page.
         */
        @Override
        protected ResponseCardsResult parseFrom(GetColumnHistoryResponseProto.GetColumnHistoryResponse response) {
            ResponseCardsResult responseResult = new ResponseCardsResult();
            //设置是否还有更多数据
            responseResult.setHasMore(response.hasMore);

            //设置当前栏目的相关信息
            responseResult.setColumnInfo(ProtoEntityParseUtils.parseColumnInfo(response.columnInfo));

            //设置卡片信息列表
            responseResult.setCardsResultList(ProtoEntityParseUtils
                    .parseCardsInfoList(response.cards));

            return responseResult;
        }
    }
}
