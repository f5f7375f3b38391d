/*
 * Loads the current user's custom voices from the business server. sendRequest waits for
 * JudgeRequiredParamsHelper to call back sendActionRequest. Only then does sendRealRequest send an
 * encrypted protobuf request with an empty CustomizedParam to the /train endpoint. If the helper
 * reports onError, that error goes to the listener instead. On success, GetTrainVoiceResultParser
 * copies the response's synchronized flag and converts its userVoices through ProtoEntityParser
 * into one ResponseUserVoicesResult.
 */
package com.iflytek.readassistant.biz.voicemake.model.request;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.biz.voicemake.model.entities.ResponseUserVoicesResult;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetTrainVoiceResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 获取user自定义语音
 */
public class GetTrainVoiceRequestHelper {
    private static final String TAG = "GetTrainVoiceRequestHelper";

    public void sendRequest(final IResultListener<ResponseUserVoicesResult> listener) {
        Logging.d(TAG, "sendRequest()");

        // The list request waits on this callback; a failure reported through onError means no
        // list request is sent at all.
        JudgeRequiredParamsHelper.sendRequest(
                new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
                    @Override
                    public void sendActionRequest() {
                        Logging.d(TAG, "sendActionRequest() | uid success");
                        // sendRealRequest
                        sendRealRequest(listener);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg="
                                + errorMsg);

                        // Although the listener is typed for ResponseUserVoicesResult, on this
                        // path it only receives an error code and message, with -1 as the last
                        // argument as in the other helpers.
                        ResultEventSender.notifyError(listener, errorCode, errorMsg, -1);
                    }
                });
    }

    /**
     * Direct calls skip JudgeRequiredParamsHelper; the long from start() is returned, and
     * sendActionRequest ignores it.
     */
    final long sendRealRequest(final IResultListener<ResponseUserVoicesResult> listener) {
        PBAbility pbAbility = new PBAbility();

        // The call carries no custom fields, yet an empty CustomizedParam is still passed to
        // customParam.
        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        return SimpleRequestCreator
                .newProtoRequest(GetTrainVoiceResponseProto.GetTrainVoiceResponse.class, pbAbility)
                // 设置获取user自定义语音接口参数
                .cmd("1105")
                .protocolVersion("1.0")
                .encrypt(true)
                // 设置结果在主线程分发
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                // 设置请求结果监听器和解析器
                .listen(new GetTrainVoiceResultParser(listener))
                // 设置请求地址
                .url(CustomConfig.getBusinessUrl() + "/train")
                // 设置自定义数据
                .customParam(customizedParam)
                // 设置公共请求字段
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();
    }

    /**
     * 获取user自定义语音的返回结果解析器
     */
    private static class GetTrainVoiceResultParser
            extends PBRequestResultHandler<GetTrainVoiceResponseProto.GetTrainVoiceResponse, ResponseUserVoicesResult> {

        public GetTrainVoiceResultParser(IResultListener<ResponseUserVoicesResult> listener) {
            super(listener);
        }

        @Override
        protected ResponseUserVoicesResult parseFrom(GetTrainVoiceResponseProto.GetTrainVoiceResponse response) {
            // A fresh result object is built for every response, so separate calls never share one
            // result instance.
            ResponseUserVoicesResult result = new ResponseUserVoicesResult();
            // The generated proto field is named synchronized_ because synchronized is a Java
            // keyword; the flag is copied as received.
            result.setIsSynchronized(response.synchronized_);
            // How the proto voice list is converted, including an empty list, is left entirely to
            // ProtoEntityParser.parseUserVoiceList.
            result.setUserVoiceList(ProtoEntityParser
                    .parseUserVoiceList(response.userVoices));
            return result;
        }
    }
}
