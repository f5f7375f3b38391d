/*
 * Fetches the engine setting from the server in two steps. sendRequest first asks
 * JudgeRequiredParamsHelper to confirm a uid. UidCallback then calls sendRealRequest with the same
 * listener on success, or passes the error to that listener instead. sendRealRequest builds an
 * encrypted protobuf request to the business URL's /cfg path, and ConfigResultCallback reduces the
 * response to its type field, which the listener receives as an Integer.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.pb.nano.TtsEngineConfigResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.callback.RequestCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 请求Tts开关配置帮助类
 */

class EngineConfigRequester {

    private static final String TAG = "TTSEngineConfigRequestHelper";

    /**
     * 发送请求
     */
    public void sendRequest(RequestCallback<Integer> listener) {
        SdkLog.debug(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.judgeUid(new UidCallback(this, listener));
    }

    /**
     * Package-private so that UidCallback can call it once the uid check succeeds; it returns the
     * long that execute() yields.
     */
    final long sendRealRequest(RequestCallback<Integer> listener) {
        SdkLog.debug(TAG, "sendRealRequest()");

        ContentProtos.Request request = new ContentProtos.Request();
        PbRequestFactory requestFactory = new PbRequestFactory();
        // Results are delivered on the main thread, so the listener's callbacks run there.
        return RequestBuilder.newProtoRequest(TtsEngineConfigResponseProto.TtsEngineConfigResponse.class, requestFactory)
                .withCommand("3007")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new ConfigResultCallback(listener))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/cfg")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory)).execute();
    }

    private static class ConfigResultCallback extends PbResultHandler<TtsEngineConfigResponseProto.TtsEngineConfigResponse, Integer> {

        public ConfigResultCallback(RequestCallback<Integer> callback) {
            super(callback);
        }

        @Override
        protected Integer parseResult(TtsEngineConfigResponseProto.TtsEngineConfigResponse result) {
            return result.type;
        }

    }
}
