/*
 * Creates a trained speaker on the server from an id, a nick name and an image. sendRequest
 * rejects an empty speakerId at once; otherwise it waits on the uid check through
 * TrainSpeakerCreateActionCallback, which calls executeRequest on success. executeRequest sends
 * command 1106 with whichever of the three values are non-empty. The parser gives the caller a
 * null result.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.ModifyTrainVoiceResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 创建发音人
 */

public class TrainSpeakerCreateRequestHelper {
    private static final String tag = "GetTrainVoiceRequestHelper";

    public void sendRequest(String speakerId, String nickName, String image,
                              final ResultCallback2<Object> callback) {
        SdkLog.debug(tag, "sendRequest() speakerId = " + speakerId + ", nickName = " + nickName);
        // Only speakerId is required; an empty nickName or image still goes ahead.
        if (StringUtils2.isEmpty(speakerId)) {
            CallbackHelper.notifyError(callback, "300006", "", -1L);
            return;
        }
        //获取uid成功后再发送请求
        JudgeRequiredParamsHelper.judgeUid(new TrainSpeakerCreateActionCallback(this, speakerId, nickName, image, callback));
    }

    /**
     * Package-private so the action callback can call it; its returned long is ignored there.
     */
    final long executeRequest(String speakerId, String nickName, String image,
                              final ResultCallback2<Object> callback) {
        //包装回调和参数
        PbRequestFactory factory = new PbRequestFactory();

        // Each value is set only when non-empty. For example, speakerId "s1", nickName "" and
        // image "img" give a message with speakerId and image set and nickName left at its
        // default.
        ContentProtos.Request params = new ContentProtos.Request();
        if (!StringUtils2.isEmpty(speakerId)) {
            params.speakerId = speakerId;
        }
        if (!StringUtils2.isEmpty(nickName)) {
            params.nickName = nickName;
        }
        if (!StringUtils2.isEmpty(image)) {
            params.image = image;
        }
        // Command "1106" on the shared "/train" URL; the builder settings match every other helper
        // here.
        return RequestBuilder.newProtoRequest(ModifyTrainVoiceResponseProto.ModifyTrainVoiceResponse.class
                , factory)
                .withCommand("1106")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new TrainSpeakerCreateResponseParser(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/train")
                .withParams(params)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
    }

    /**
     * The response class is ModifyTrainVoiceResponse; changing it means keeping the generic type
     * here and the newProtoRequest argument in step.
     */
    private static class TrainSpeakerCreateResponseParser extends PbResultHandler<ModifyTrainVoiceResponseProto.ModifyTrainVoiceResponse, Object> {

        public TrainSpeakerCreateResponseParser(ResultCallback2<Object> callback) {
            super(callback);
        }

        @Override
        protected Object parseResult(ModifyTrainVoiceResponseProto.ModifyTrainVoiceResponse response) {

            // The response is not read, so the caller's result is null.
            return null;
        }
    }

}
