/*
 * Fetches the TTS engine configuration from the business server and reports its integer type to a
 * result listener. sendRequest first runs the required-parameter check through
 * JudgeRequiredParamsHelper. Only when that check succeeds does sendRealRequest build and start
 * the protobuf request; a failed check goes straight to the listener as an error.
 * GetEngineConfigParser turns the response into the Integer the listener receives.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.TtsEngineConfigResponseProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * TTS引擎配置请求帮助类
 * 
 */
class TTSEngineConfigRequestHelper {

    private static final String TAG = "TTSEngineConfigRequestHelper";

    /**
     * 发送请求
     *
     */
    public void sendRequest(final IResultListener<Integer> listener) {
        Logging.d(TAG, "sendRequest()");
        // The listener learns the outcome either through onError here or later through the parser,
        // never from this void method.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {

            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                // Reached once the parameter check succeeds; the long returned by sendRealRequest
                // is not used here.
                sendRealRequest(listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                // The check failed before any request was built, so the error goes to the listener
                // directly with -1L as the final argument.
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);
            }
        });
    }

    /**
     * 发送真正的请求
     *
     */
    final long sendRealRequest(final IResultListener<Integer> listener) {
        Logging.d(TAG, "sendRealRequest()");
        // Created empty and never filled, so the request sends nothing beyond the base parameters.
        RequestProto.CustomizedParam customParam = new RequestProto.CustomizedParam();
        // The same ability instance goes to both the request creator and buildPb for the base
        // parameters.
        PBAbility ability = new PBAbility();

        // Returns whatever start() returns. The request is encrypted, sent to the business URL
        // plus /cfg, and its result is delivered on the main thread through GetEngineConfigParser.
        return SimpleRequestCreator
                .newProtoRequest(TtsEngineConfigResponseProto.TtsEngineConfigResponse.class, ability)
                .cmd("3007")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetEngineConfigParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/cfg")
                .customParam(customParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability))
                .start();
    }

    /**
     * Maps a successful response to its type field, which becomes the Integer passed to the
     * listener.
     */
    private static class GetEngineConfigParser extends
            PBRequestResultHandler<TtsEngineConfigResponseProto.TtsEngineConfigResponse, Integer> {

        public GetEngineConfigParser(IResultListener<Integer> listener) {
            super(listener);
        }

        @Override
        protected Integer parseFrom(TtsEngineConfigResponseProto.TtsEngineConfigResponse response) {
            return response.type;
        }

    }
}
