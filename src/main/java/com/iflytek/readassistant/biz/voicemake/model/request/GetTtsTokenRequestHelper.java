/*
 * Requests the app id and token needed for speech synthesis from the business server and hands
 * both to the listener as one ResponseTtsTokenResult. sendRequest takes no input of its own and
 * waits for JudgeRequiredParamsHelper. Its sendActionRequest callback triggers sendRealRequest,
 * which posts an encrypted protobuf request with an empty CustomizedParam to the /train endpoint.
 * Its onError callback sends the error to the listener instead.
 */
package com.iflytek.readassistant.biz.voicemake.model.request;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.voicemake.model.entities.ResponseTtsTokenResult;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetTtsTokenResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 获取tts语音合成token接口封装
 */

public class GetTtsTokenRequestHelper {

    private static final String TAG = "GetTtsTokenRequestHelper";

    public void sendRequest(final IResultListener<ResponseTtsTokenResult> listener) {
        Logging.d(TAG, "sendRequest()");

        // The token request is only issued from sendActionRequest, so a failed check in
        // JudgeRequiredParamsHelper leaves the listener with just the error from onError.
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

                        ResultEventSender.notifyError(listener, errorCode, errorMsg, -1);
                    }
                });
    }

    /**
     * Direct calls skip JudgeRequiredParamsHelper; the long from start() is returned, and the
     * callback above ignores it.
     */
    final long sendRealRequest(final IResultListener<ResponseTtsTokenResult> listener) {
        PBAbility pbAbility = new PBAbility();

        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        // Apart from the cmd value, response type and parser, this chain is set up exactly like
        // the training-token request.
        return SimpleRequestCreator
                .newProtoRequest(GetTtsTokenResponseProto.GetTtsTokenResponse.class, pbAbility)
                // 设置获取tts语音合成token接口参数
                .cmd("1040")
                .protocolVersion("1.0")
                .encrypt(true)
                // 设置结果在主线程分发
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                // 设置请求结果监听器和解析器
                .listen(new GetTtsTokenResultParser(listener))
                // 设置请求地址
                .url(CustomConfig.getBusinessUrl() + "/train")
                // 设置自定义数据
                .customParam(customizedParam)
                // 设置公共请求字段
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();
    }

    /**
     * 获取tts语音合成token的返回结果解析器
     */
    private static class GetTtsTokenResultParser
            extends PBRequestResultHandler<GetTtsTokenResponseProto.GetTtsTokenResponse, ResponseTtsTokenResult> {

        public GetTtsTokenResultParser(IResultListener<ResponseTtsTokenResult> listener) {
            super(listener);
        }

        @Override
        protected ResponseTtsTokenResult parseFrom(GetTtsTokenResponseProto.GetTtsTokenResponse response) {
            // appId and token are both copied from the same response into a new object, so the
            // listener gets them as one matching pair.
            ResponseTtsTokenResult result = new ResponseTtsTokenResult();
            result.setAppId(response.appId);
            result.setToken(response.token);
            return result;
        }
    }
}
