/*
 * Loads the trained voice list. sendRequest waits for the uid check through
 * GetTrainVoiceActionCallback, whose success calls executeRequest to send command 1105 with empty
 * params. GetTrainVoiceResponseParser converts the protobuf reply into a VoiceListResult holding
 * the synced flag and the parsed voice list, which goes to the caller's callback.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceListResult;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetTrainVoiceResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

/**
 * 获取合成音列表
 */

public class GetTrainVoiceRequestHelper {
    private static final String tag = "GetTrainVoiceRequestHelper";

    /**
     * There is no input to validate, so every call goes to the uid check; errors from that check
     * reach the callback through GetTrainVoiceActionCallback.
     */
    public void sendRequest(final ResultCallback2<VoiceListResult> callback) {
        SdkLog.debug(tag, "sendRequest()");
        //获取uid成功后再发送请求
        JudgeRequiredParamsHelper.judgeUid(new GetTrainVoiceActionCallback(this, callback));
    }

    /**
     * Package-private so the action callback can call it; the returned long is ignored on that
     * path.
     */
    final long executeRequest(final ResultCallback2<VoiceListResult> callback) {
        //包装回调和参数
        PbRequestFactory factory = new PbRequestFactory();

        // No field is set. Command "1105" alone distinguishes this call on the shared "/train"
        // URL.
        ContentProtos.Request params = new ContentProtos.Request();

        return RequestBuilder.newProtoRequest(GetTrainVoiceResponseProto.GetTrainVoiceResponse.class
                , factory)
                .withCommand("1105")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new GetTrainVoiceResponseParser(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/train")
                .withParams(params)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
    }

    /**
     * Unlike the token and check parsers, this one builds a structured result rather than passing
     * back one string or null.
     */
    private static class GetTrainVoiceResponseParser extends PbResultHandler<GetTrainVoiceResponseProto.GetTrainVoiceResponse, VoiceListResult> {

        public GetTrainVoiceResponseParser(ResultCallback2<VoiceListResult> callback) {
            super(callback);
        }

        @Override
        protected VoiceListResult parseResult(GetTrainVoiceResponseProto.GetTrainVoiceResponse response) {
            // A new VoiceListResult is made for each response, so no two replies share a result
            // object.
            VoiceListResult result = new VoiceListResult();
            // The synced flag is copied as is. How a null or empty voices array turns out depends
            // on ProtoEntityParser.parseUserVoiceList.
            result.setSynced(response.synchronized_);
            result.setVoices(ProtoEntityParser.parseUserVoiceList(response.userVoices));
            // Both fields are set before the result is returned, whatever the response holds.
            return result;
        }
    }

}
