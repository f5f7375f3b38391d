/*
 * Requests a TTS token and reports it as a VoiceInfo. sendRequest goes straight to the uid check,
 * and GetTtsTokenActionCallback calls executeRequest once that check succeeds. executeRequest
 * posts an empty params message under command 1040, and GetTtsTokenResponseParser supplies the
 * VoiceInfo result.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceInfo;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetTtsTokenResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

/**
 * 获取合成任务token
 */

public class GetTtsTokenRequestHelper {
    private static final String tag = "GetTtsTokenRequestHelper";

    /**
     * There is no input check, so no call ends before the uid check; uid errors reach the callback
     * through GetTtsTokenActionCallback.
     */
    public void sendRequest(final ResultCallback2<VoiceInfo> callback) {
        SdkLog.debug(tag, "sendRequest()");
        //获取uid成功后再发送请求
        JudgeRequiredParamsHelper.judgeUid(new GetTtsTokenActionCallback(this, callback));
    }

    /**
     * Package-private for the action callback; the returned long is dropped on that path.
     */
    final long executeRequest(final ResultCallback2<VoiceInfo> callback) {
        //包装回调和参数
        PbRequestFactory factory = new PbRequestFactory();

        // Left empty, because no field of the params message is set for this command.
        ContentProtos.Request params = new ContentProtos.Request();

        // Command "1040" is the only one in this package outside 1103–1109, yet it still goes to the
        // same "/train" URL.
        return RequestBuilder.newProtoRequest(GetTtsTokenResponseProto.GetTtsTokenResponse.class
                , factory)
                .withCommand("1040")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new GetTtsTokenResponseParser(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/train")
                .withParams(params)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
    }

    /**
     * Builds a new VoiceInfo from each successful response.
     */
    private static class GetTtsTokenResponseParser extends PbResultHandler<GetTtsTokenResponseProto.GetTtsTokenResponse, VoiceInfo> {

        public GetTtsTokenResponseParser(ResultCallback2<VoiceInfo> callback) {
            super(callback);
        }

        @Override
        protected VoiceInfo parseResult(GetTtsTokenResponseProto.GetTtsTokenResponse response) {
            // Only appId and token are copied, as speakerName and speakerId. No other response
            // field reaches VoiceInfo.
            VoiceInfo retInfo = new VoiceInfo();
            // speakerName receives the appId, so code reading the returned VoiceInfo must look
            // there for the app id, not for a display name.
            retInfo.setSpeakerName(response.appId);
            // The token is likewise stored as speakerId, so a reply with token "t1" gives a
            // VoiceInfo whose speakerId is "t1".
            retInfo.setSpeakerId(response.token);
            return retInfo;
        }
    }

}
