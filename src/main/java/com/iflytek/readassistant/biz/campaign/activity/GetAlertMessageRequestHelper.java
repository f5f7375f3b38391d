/*
 * Fetches alert messages from the business server in two steps. fetchAlertMessages first asks
 * JudgeRequiredParamsHelper to make sure a uid exists, and AlertMessageUidListener calls
 * sendRealRequest once it does. sendRealRequest builds an encrypted protobuf request to the
 * activity path, and AlertMessageResponseParser turns the response's msgs into AlertMessage models
 * for the caller's callback, delivered on the main thread.
 */
package com.iflytek.readassistant.biz.campaign.activity;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.biz.data.voice.model.AlertMessage;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetAlertMessageResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

import java.util.List;

public class GetAlertMessageRequestHelper {

    private static final String TAG = "GetAlertMessageRequestHelper";



    /**
     * 获取弹窗消息
     */
    public void fetchAlertMessages(ResultCallback2<List<AlertMessage>> resultCallback) {
        SdkLog.debug(TAG, "sendRequest()");

        // No request id comes back from here, since the real request starts only after the uid
        // check; a uid failure reaches the callback with id -1.
        JudgeRequiredParamsHelper.judgeUid(new AlertMessageUidListener(this, resultCallback));
    }


    /**
     * 构建真正的请求，并发送
     */
    final long sendRealRequest(ResultCallback2<List<AlertMessage>> alertMessageResultCallback) {
        SdkLog.debug(TAG, "sendRealRequest()");

        // No fields are set on the body before it is sent.
        ContentProtos.Request protoRequest = new ContentProtos.Request();

        // The same factory builds both the request and its base parameters.
        PbRequestFactory pbRequestFactory = new PbRequestFactory();

        // Returns the id from execute. The current-activity request uses the same URL and differs
        // only in command and response type.
        return RequestBuilder.newProtoRequest(GetAlertMessageResponseProto.GetAlertMessageResponse.class, pbRequestFactory)
                .withCommand("1102")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new AlertMessageResponseParser(alertMessageResultCallback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/activity")
                .withParams(protoRequest)
                .withBase(BaseParams.Builder.newBuilder().toRequest(pbRequestFactory))
                .execute();
    }


    /**
     * Adapts the protobuf response to the list callback; parseResult is its only override.
     */
    private static class AlertMessageResponseParser
            extends PbResultHandler<GetAlertMessageResponseProto.GetAlertMessageResponse, List<AlertMessage>> {

        public AlertMessageResponseParser(ResultCallback2<List<AlertMessage>> callback) {
            super(callback);
        }

        @Override
        protected List<AlertMessage> parseResult(GetAlertMessageResponseProto.GetAlertMessageResponse response) {
            // Converts response.msgs into the models handed to the callback.
            return ProtoEntityParser.parseAlertMessageList(response.msgs);
        }
    }
}
