/*
 * Fetches a training token from the business server and passes it to the listener as a plain
 * String. sendRequest has no input to check, so it goes straight to JudgeRequiredParamsHelper. Its
 * sendActionRequest callback runs sendRealRequest, which sends an encrypted protobuf request to
 * the /train endpoint with an empty CustomizedParam, while its onError callback forwards the error
 * to the listener. GetTrainTokenResultParser reduces the response to its token field.
 */
package com.iflytek.readassistant.biz.voicemake.model.request;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetTrainTokenResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 获取训练token接口封装
 */

public class GetTrainTokenRequestHelper {

    private static final String TAG = "GetTrainTokenRequestHelper";

    public void sendRequest(final IResultListener<String> listener) {
        Logging.d(TAG, "sendRequest()");

        // Nothing is sent until JudgeRequiredParamsHelper calls sendActionRequest; if it calls
        // onError instead, the listener gets that error and no token request is made.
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

                        // The -1 is passed in the same position as in the other helpers in this
                        // package, next to the forwarded code and message.
                        ResultEventSender.notifyError(listener, errorCode, errorMsg, -1);
                    }
                });
    }

    /**
     * Calling this directly bypasses JudgeRequiredParamsHelper; the long from start() is returned
     * but dropped by the callback above.
     */
    final long sendRealRequest(final IResultListener<String> listener) {
        PBAbility pbAbility = new PBAbility();

        // No custom fields are set for this call, but an empty CustomizedParam is still handed to
        // customParam.
        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        return SimpleRequestCreator
                .newProtoRequest(GetTrainTokenResponseProto.GetTrainTokenResponse.class, pbAbility)
                // 设置获取训练token接口参数
                .cmd("1104")
                .protocolVersion("1.0")
                .encrypt(true)
                // 设置结果在主线程分发
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                // 设置请求结果监听器和解析器
                .listen(new GetTrainTokenResultParser(listener))
                // 设置请求地址
                .url(CustomConfig.getBusinessUrl() + "/train")
                // 设置自定义数据
                .customParam(customizedParam)
                // 设置公共请求字段
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();
    }

    /**
     * 获取训练token的返回结果解析器
     */
    private static class GetTrainTokenResultParser
            extends PBRequestResultHandler<GetTrainTokenResponseProto.GetTrainTokenResponse, String> {

        public GetTrainTokenResultParser(IResultListener<String> listener) {
            super(listener);
        }

        @Override
        protected String parseFrom(GetTrainTokenResponseProto.GetTrainTokenResponse response) {
            // Only the token field is passed on; anything else in the response is dropped.
            return response.token;
        }
    }
}
