/*
 * Deletes one of the user's custom voices on the business server, identified by speakerId.
 * sendRequest rejects an empty id at once. Otherwise it hands control to
 * JudgeRequiredParamsHelper, and when that helper calls back sendActionRequest, sendRealRequest
 * builds an encrypted protobuf request to the /train endpoint. Errors from either step reach the
 * listener through ResultEventSender. On success, DeleteTrainVoiceResultParser reports the
 * speakerId that was passed in rather than any field of the response.
 */
package com.iflytek.readassistant.biz.voicemake.model.request;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.DeleteTrainVoiceResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 删除指定user自定义语音
 */
public class DeleteTrainVoiceRequestHelper {
    private static final String TAG = "DeleteTrainVoiceRequestHelper";

    public void sendRequest(final String speakerId,
                            final IResultListener<String> listener) {
        Logging.d(TAG, "sendRequest() speakerId = " + speakerId);

        // 检测speakerId
        if (StringUtils.isEmpty(speakerId)){
            ResultEventSender.notifyError(listener,
                    "300006", "", -1);
            return;
        }

        // The real request is deferred into this callback: JudgeRequiredParamsHelper decides
        // whether sendActionRequest or onError runs, so nothing is sent when its checks fail.
        JudgeRequiredParamsHelper.sendRequest(
                new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
                    @Override
                    public void sendActionRequest() {
                        Logging.d(TAG, "sendActionRequest() | uid success");
                        // sendRealRequest
                        sendRealRequest(speakerId, listener);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg="
                                + errorMsg);

                        // The helper's code and message are passed through unchanged, so the
                        // listener sees the same error that was just logged.
                        ResultEventSender.notifyError(listener, errorCode, errorMsg, -1);
                    }
                });
    }

    /**
     * Package-private and usable on its own, which skips both the emptiness check and
     * JudgeRequiredParamsHelper; the returned long is whatever start() yields, and the callback in
     * sendRequest discards it.
     */
    final long sendRealRequest(final String speakerId,
                               final IResultListener<String> listener) {
        PBAbility pbAbility = new PBAbility();

        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        // Only a non-empty id is copied into the request; otherwise the speakerId field keeps its
        // default.
        if (!StringUtils.isEmpty(speakerId))
            customizedParam.speakerId = speakerId;

        // All helpers in this package send to the business URL plus /train, so the cmd value and
        // the parser are what tell this delete call apart.
        return SimpleRequestCreator
                .newProtoRequest(DeleteTrainVoiceResponseProto.DeleteTrainVoiceResponse.class, pbAbility)
                // 设置删除指定user自定义语音接口参数
                .cmd("1107")
                .protocolVersion("1.0")
                .encrypt(true)
                // 设置结果在主线程分发
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                // 设置请求结果监听器和解析器
                .listen(new DeleteTrainVoiceResultParser(speakerId, listener))
                // 设置请求地址
                .url(CustomConfig.getBusinessUrl() + "/train")
                // 设置自定义数据
                .customParam(customizedParam)
                // 设置公共请求字段
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();
    }

    /**
     * 删除指定user自定义语音的返回结果解析器
     */
    private static class DeleteTrainVoiceResultParser
            extends PBRequestResultHandler<DeleteTrainVoiceResponseProto.DeleteTrainVoiceResponse, String> {

        /**
         * Kept from the call so the deleted id can be reported, because parseFrom never reads an
         * id from the response.
         */
        private String mSpeakerId;

        DeleteTrainVoiceResultParser(String speakerId, IResultListener<String> listener) {
            super(listener);
            mSpeakerId = speakerId;
        }

        @Override
        protected String parseFrom(DeleteTrainVoiceResponseProto.DeleteTrainVoiceResponse response) {
            // The response body is ignored and the id given at construction is returned; deleting
            // speaker "abc" gives "abc" as the parsed result.
            return mSpeakerId;
        }
    }
}
