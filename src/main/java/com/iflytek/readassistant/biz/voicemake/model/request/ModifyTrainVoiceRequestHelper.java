/*
 * Changes the nickname and image of one of the user's custom voices, found by speakerId.
 * sendRequest requires a non-empty speakerId and then defers to JudgeRequiredParamsHelper. That
 * helper's sendActionRequest callback passes all three values on to sendRealRequest.
 * sendRealRequest sets each field on CustomizedParam only when it is non-empty and starts the
 * encrypted /train request. ModifyTrainVoiceResultParser reads nothing from the response and
 * returns null as its parsed result.
 */
package com.iflytek.readassistant.biz.voicemake.model.request;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.ModifyTrainVoiceResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 修改指定user自定义语音
 */
public class ModifyTrainVoiceRequestHelper {
    private static final String TAG = "GetTrainVoiceRequestHelper";

    public void sendRequest(final String speakerId, final String nickName, final String image,
                            final IResultListener<Object> listener) {
        Logging.d(TAG, "sendRequest() speakerId = " + speakerId + ", nickName = " + nickName);

        // 检测必传字段speakerId
        if (StringUtils.isEmpty(speakerId)){
            // Same code and empty message as the delete helper, so no request is built for a
            // missing id.
            ResultEventSender.notifyError(listener,
                    "300006", "", -1);
            return;
        }

        // All three values are captured by the callback and only used once
        // JudgeRequiredParamsHelper calls sendActionRequest; onError sends its error to the
        // listener instead.
        JudgeRequiredParamsHelper.sendRequest(
                new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
                    @Override
                    public void sendActionRequest() {
                        Logging.d(TAG, "sendActionRequest() | uid success");
                        // sendRealRequest
                        sendRealRequest(speakerId, nickName, image, listener);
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
     * Direct calls skip the speakerId check and JudgeRequiredParamsHelper; the long from start()
     * is returned but ignored by the callback.
     */
    final long sendRealRequest(final String speakerId, final String nickName, final String image,
                               final IResultListener<Object> listener) {
        PBAbility pbAbility = new PBAbility();

        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        if (!StringUtils.isEmpty(speakerId))
            customizedParam.speakerId = speakerId;
        // An empty value is left out of the request rather than set; for example, nickName "A"
        // with an empty image sets only speakerId and nickName.
        if (!StringUtils.isEmpty(nickName))
            customizedParam.nickName = nickName;
        if (!StringUtils.isEmpty(image))
            customizedParam.image = image;

        return SimpleRequestCreator
                .newProtoRequest(ModifyTrainVoiceResponseProto.ModifyTrainVoiceResponse.class, pbAbility)
                // 设置修改指定user自定义语音接口参数
                .cmd("1106")
                .protocolVersion("1.0")
                .encrypt(true)
                // 设置结果在主线程分发
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                // 设置请求结果监听器和解析器
                .listen(new ModifyTrainVoiceResultParser(listener))
                // 设置请求地址
                .url(CustomConfig.getBusinessUrl() + "/train")
                // 设置自定义数据
                .customParam(customizedParam)
                // 设置公共请求字段
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();
    }

    /**
     * 修改指定user自定义语音的返回结果解析器
     */
    private static class ModifyTrainVoiceResultParser
            extends PBRequestResultHandler<ModifyTrainVoiceResponseProto.ModifyTrainVoiceResponse, Object> {

        public ModifyTrainVoiceResultParser(IResultListener<Object> listener) {
            super(listener);
        }

        @Override
        protected Object parseFrom(ModifyTrainVoiceResponseProto.ModifyTrainVoiceResponse response) {
            // The response is not read at all, and null is returned as the parsed result.
            return null;
        }
    }
}
