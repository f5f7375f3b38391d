/*
 * Sends a piece of text to the server's training service for a sensitivity check and reports the
 * outcome to an IResultListener. sendRequest rejects empty text at once, then hands control to
 * JudgeRequiredParamsHelper. Only when that helper calls sendActionRequest does sendRealRequest
 * build and start the protobuf request. Errors from either stage reach the listener through
 * ResultEventSender.notifyError, and the response goes to a private parser.
 */
package com.iflytek.readassistant.biz.voicemake.model.request;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.TrainSensitiveCheckResponseProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * Description: 训练敏感性检查 helper
 */
public class TrainSensitiveCheckRequestHelper {

    public TrainSensitiveCheckRequestHelper() {

    }

    /**
     * 发送敏感性检查请求
     *
     * @param content 检查的内容
     * @param listener 结果回调接口
     */
    public void sendRequest(final String content, final IResultListener<Object> listener) {
        Logging.d(TAG, "sendRequest() content = " + content);
        // Null or empty content stops here with error code 300006 and an empty description, before
        // any network work starts.
        if(StringUtils.isEmpty(content)){
            ResultEventSender.notifyError(listener, "300006", "", -1L);
            return;
        }
        // The real request is deferred until the helper calls sendActionRequest; the final content
        // and listener are captured for that later call.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(content, listener);
            }

            @Override
            public void onError(String error, String errorDesc) {
                Logging.e(TAG, "onError() | errorCode=" + error + " errorMsg=" + errorDesc);
                ResultEventSender.notifyError(listener, error, errorDesc, -1L);
            }
        });
    }

    /**
     * Returns the long from start(), which the callback in sendRequest ignores. The emptiness
     * check means a direct call with empty content leaves the content field unset.
     */
    final long sendRealRequest(String content, IResultListener<Object> listener) {
        PBAbility pbAbility = new PBAbility();
        RequestProto.CustomizedParam param = new RequestProto.CustomizedParam();
        if (!StringUtils.isEmpty(content)) {
            param.content = content;
        }

        // One PBAbility instance feeds both the request creator and the base-param builder;
        // command 1109 goes encrypted to the business URL plus /train.
        return SimpleRequestCreator.newProtoRequest(
                TrainSensitiveCheckResponseProto.TrainSensitiveCheckResponse.class,
                pbAbility)
                .cmd("1109")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new TrainSensitiveCheckResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/train")
                .customParam(param)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();
    }

    private static class TrainSensitiveCheckResultParser
            extends PBRequestResultHandler<TrainSensitiveCheckResponseProto.TrainSensitiveCheckResponse, Object> {

        public TrainSensitiveCheckResultParser(IResultListener<Object> listener) {
            super(listener);
        }

        @Override
        protected Object parseFrom(TrainSensitiveCheckResponseProto.TrainSensitiveCheckResponse response) {
            // Returns null, so no field of the response becomes a result object here.
            return null;
        }
    }

    private static final String TAG = "TrainSensitiveCheckRequestHelper";

}
