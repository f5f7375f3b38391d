/*
 * Deletes one trained speaker on the server in two stages. sendRequest rejects an empty speakerId
 * at once; otherwise it waits for the uid check through DeleteTrainVoiceActionCallback, which
 * calls executeRequest on success. executeRequest builds a command 1107 protobuf request and runs
 * it. DeleteTrainVoiceResponseParser then turns the reply into the result handed to the caller's
 * callback.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.DeleteTrainVoiceResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 删除合成发音人
 */

public class DeleteTrainVoiceRequestHelper {
    private static final String tag = "DeleteTrainVoiceRequestHelper";

    public void sendRequest(String speakerId, final ResultCallback2<String> callback) {
        SdkLog.debug(tag, "sendRequest() speakerId = " + speakerId);
        // An empty speakerId never reaches the uid check or the network; the caller gets error
        // code "300006" with an empty message right away.
        if (StringUtils2.isEmpty(speakerId)) {
            CallbackHelper.notifyError(callback, "300006", "", -1L);
            return;
        }
        //获取uid成功后再发送请求
        JudgeRequiredParamsHelper.judgeUid(new DeleteTrainVoiceActionCallback(this, speakerId, callback));
    }

    /**
     * Package-private so the action callback in this package can call it once the uid is known. It
     * returns what execute() returns, and that callback ignores the value.
     */
    final long executeRequest(String speakerId, final ResultCallback2<String> callback) {
        //包装回调和参数
        PbRequestFactory factory = new PbRequestFactory();

        ContentProtos.Request params = new ContentProtos.Request();
        // This is set only when non-empty, because this method can be reached without the check in
        // sendRequest.
        if (!StringUtils2.isEmpty(speakerId)) {
            params.speakerId = speakerId;
        }
        // Every helper here posts to the same "/train" URL with the same builder settings. They
        // differ only in path, params and result handler. The one factory instance backs both the
        // request and its body.
        return RequestBuilder.newProtoRequest(DeleteTrainVoiceResponseProto.DeleteTrainVoiceResponse.class
                , factory)
                .withCommand("1107")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new DeleteTrainVoiceResponseParser(speakerId,callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/train")
                .withParams(params)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
    }

    private static class DeleteTrainVoiceResponseParser extends PbResultHandler<DeleteTrainVoiceResponseProto.DeleteTrainVoiceResponse, String> {
        /**
         * Each parser instance keeps its own id, so each reply carries the id of its own request
         * even when several deletes are outstanding.
         */
        private String speakerId;

        DeleteTrainVoiceResponseParser(String speakerId, ResultCallback2<String> callback) {
            super(callback);
            this.speakerId = speakerId;
        }

        @Override
        protected String parseResult(DeleteTrainVoiceResponseProto.DeleteTrainVoiceResponse response) {

            // The result is the speakerId captured when the request was built, not a field of the
            // response. A caller deleting "abc" gets "abc" back and can match replies to requests.
            return speakerId;
        }
    }
}
