/*
 * Fetches the pop-up message list from the business server in two steps. sendRequest first passes
 * through JudgeRequiredParamsHelper, which calls back either sendActionRequest to go ahead or
 * onError to stop. sendRealRequest then builds and starts a protobuf request whose result goes to
 * GetAlertMessageResponseParser. The parser turns the response's msgs field into AlertMessage
 * entities for the caller's listener.
 */
package com.iflytek.readassistant.biz.actvitiy.ui;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.entities.subentities.AlertMessage;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetAlertMessageResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * 获取弹窗类消息请求帮助类
 */

public class GetAlertMessageRequestHelper {
    private static final String TAG = "GetAlertMessageRequestHelper";

    /**
     * 获取弹窗类消息
     */
    public void sendRequest(final IResultListener<List<AlertMessage>> listener) {
        Logging.d(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                // Reached only after the required-params check succeeds; the log marks this as the
                // uid being available.
                sendRealRequest(listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                // The check's error code and message are passed to the listener unchanged, with -1
                // as the last argument, and no network request is made.
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1);
            }
        });
    }

    final long sendRealRequest(final IResultListener<List<AlertMessage>> listener) {
        Logging.d(TAG, "sendRealRequest()");

        // The customized parameter is left empty; the request carries only the base parameters
        // built from the same PBAbility that is given to the request creator.
        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();

        PBAbility pbAbility = new PBAbility();
        // Command "1102" at protocol version 1.0, encrypted, with results delivered on the main
        // thread to the /activity path of the business URL. The method returns whatever start()
        // returns, which sendRequest discards.
        return (SimpleRequestCreator.newProtoRequest(GetAlertMessageResponseProto
                .GetAlertMessageResponse.class, pbAbility))
                .cmd("1102").protocolVersion("1.0").encrypt(true)
                .deliverResultOnMainThread(true).tag("Business_ProtobufRequest")
                .listen(new GetAlertMessageResponseParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/activity")
                .customParam(customizedParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();
    }

    private static class GetAlertMessageResponseParser extends
            PBRequestResultHandler<GetAlertMessageResponseProto.GetAlertMessageResponse, List<AlertMessage>> {

        public GetAlertMessageResponseParser(IResultListener<List<AlertMessage>> listener) {
            super(listener);
        }

        @Override
        protected List<AlertMessage> parseFrom(GetAlertMessageResponseProto
                                                                 .GetAlertMessageResponse getAlertMessageResponse) {
            // Only the msgs field of the response is used; conversion to entities is left to
            // ProtoEntityParser.
            return ProtoEntityParser.parseAlertMessageList(getAlertMessageResponse.msgs);
        }
    }
}
