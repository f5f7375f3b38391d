/*
 * Requests the common alert message in two steps. sendRequest first lets JudgeRequiredParamsHelper
 * check the required parameters. On success, sendRealRequest sends a protobuf request; on failure,
 * the error goes to the listener with -1L as the id. The reply passes through
 * GetListenEventResultParser, which turns the response's alertMessage into an AlertMessage via
 * AlertMessage.parseFrom.
 */
package com.iflytek.readassistant.biz.commonalert.model;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.commonalert.entities.AlertMessage;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetCommonAlertMessageResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 获取ps前后台弹窗信息
 */
public class GetAlertMessageHelper {
    private static final String TAG = "GetAlertMessageHelper";

    /**
     * 获取ps弹窗信息的请求入口
     * @param listener
     */
    public void sendRequest(final IResultListener<AlertMessage> listener){
        Logging.d(TAG, "sendRequest()");
        // Here the real request is sent only from sendActionRequest, after the check succeeds.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");

                sendRealRequest(listener);

            }

            @Override
            public void onError(String errorId, String errorMsg) {

                Logging.e(TAG, "onError() | errorCode=" + errorId
                        + " errorMsg=" + errorMsg);
                ResultEventSender.notifyError(listener, errorId, errorMsg, -1L);
            }
        });
    }

    /**
     * Builds and starts one protobuf request with an empty customized parameter, and returns
     * whatever id start() yields.
     */
    final long sendRealRequest(IResultListener<AlertMessage> listener){
        // 定制化参数
        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        // The same ability instance is given to both the request creator and the base-parameter
        // builder.
        PBAbility ability = new PBAbility();

        // The request is encrypted, its result is delivered on the main thread, and it goes to the
        // business URL with "/article" appended.
        return SimpleRequestCreator.newProtoRequest(
                GetCommonAlertMessageResponseProto.GetCommonAlertMessageResponse.class, ability)
                .cmd("1031")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetListenEventResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/article")
                .customParam(customizedParam)
                .baseParam(BaseRequestParam.Builder.newBuilder()
                        .buildPb(ability))
                .start();
    }

    private static class GetListenEventResultParser extends PBRequestResultHandler<GetCommonAlertMessageResponseProto.GetCommonAlertMessageResponse, AlertMessage> {

        public GetListenEventResultParser(IResultListener<AlertMessage> listener) {
            super(listener);
        }

        @Override
        protected AlertMessage parseFrom(GetCommonAlertMessageResponseProto.GetCommonAlertMessageResponse message) {
            return AlertMessage.parseFrom(message.alertMessage);
        }
    }
}
