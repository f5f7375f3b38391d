/*
 * Checks for fast news updates by sending a sort value and reporting the count field of the reply
 * as a Long. sendRequest waits on JudgeRequiredParamsHelper before calling sendRealRequest.
 * sendRealRequest puts only the sort value in the request body and starts an encrypted request
 * with command 1041 against the business article URL. GetShortNewsUpdateResultParser reads the
 * count from the reply for the listener.
 */
package com.iflytek.readassistant.biz.fastnews.model;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetShortNewsUpdateResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 请求快讯更新消息
 */
public class GetShortNewsUpdateRequestHelper {
    public static final String TAG = "GetShortNewsUpdateRequestHelper";

    /**
     * 发送快讯更新消息请求
     */
    public void sendRequest(final long sort, final IResultListener<Long> listener) {
        Logging.d(TAG, "sendRequest() sort = " + sort);
        // There are no argument checks: any sort value, including 0 or a negative one, goes to the
        // server once the required parameters are confirmed. A helper error reaches the listener
        // with -1.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(sort, listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1);
            }
        });
    }

    /**
     * Only sort is set in the body; the other request options match the fast news list request.
     */
    final long sendRealRequest(final long sort, final IResultListener<Long> listener) {
        RequestProto.CustomizedParam customParam = new RequestProto.CustomizedParam();
        customParam.sort = sort;
        PBAbility ability = new PBAbility();
        return SimpleRequestCreator.newProtoRequest(GetShortNewsUpdateResponseProto.GetShortNewsUpdateResponse.class,
                ability)
                .cmd("1041")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetShortNewsUpdateResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/article")
                .customParam(customParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability))
                .start();
    }

    private static class GetShortNewsUpdateResultParser extends
            PBRequestResultHandler<GetShortNewsUpdateResponseProto.GetShortNewsUpdateResponse, Long> {
        GetShortNewsUpdateResultParser(IResultListener<Long> sourceListener) {
            super(sourceListener);
        }

        @Override
        protected Long parseFrom(GetShortNewsUpdateResponseProto.GetShortNewsUpdateResponse data) {
            // Returns the reply's count boxed as a Long; no other reply field is read.
            return data.count;
        }
    }
}
