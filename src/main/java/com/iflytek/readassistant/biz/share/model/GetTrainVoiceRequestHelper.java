/*
 * Sends the train-voice share request for one speaker id and turns the reply into a ShareResult.
 * sendRequest rejects an empty id at once. Otherwise it hands the id and callback to a
 * TrainVoiceUidListener through JudgeRequiredParamsHelper.judgeUid, and that listener calls
 * sendTrainVoiceRequest only after the uid check succeeds. TrainVoiceResponseCallback maps the
 * protobuf reply for the caller's callback.
 */
package com.iflytek.readassistant.biz.share.model;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.share.data.ShareResult;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadShareUserVoiceResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 训练音分享请求类。
 */
public class GetTrainVoiceRequestHelper {
    private static final String TAG = "GetTrainVoiceRequestHelper";

    /**
     * The request is never sent from here; it goes out only after the uid check succeeds.
     */
    public void sendRequest(String speakerId, ResultCallback2<ShareResult> callback) {
        SdkLog.debug(TAG, "sendRequest() speakerId = " + speakerId);
        if (StringUtils2.isEmpty(speakerId)) {
            // A null or empty speaker id fails with code 300006, an empty message and sid -1, and
            // judgeUid is not reached.
            CallbackHelper.notifyError(callback, "300006", "",
                    -1L);
            return;
        }
        JudgeRequiredParamsHelper.judgeUid(new TrainVoiceUidListener(this, speakerId, callback));
    }

    /**
     * Sends the train-voice share request and returns its id. The speaker id is copied only when
     * non-empty; on the path through sendRequest an empty one has already been rejected.
     */
    final long sendTrainVoiceRequest(String speakerId, ResultCallback2<ShareResult> callback) {
        // A new factory is made for each request, and the same instance builds both the request
        // and its base params below.
        PbRequestFactory pbRequestFactory = new PbRequestFactory();
        ContentProtos.Request request = new ContentProtos.Request();
        if (!StringUtils2.isEmpty(speakerId)) {
            request.speakerId = speakerId;
        }

        // Same request setup as the article share, except for command "1110" and the /train URL.
        long requestId = RequestBuilder
                .newProtoRequest(UploadShareUserVoiceResponseProto.UploadShareUserVoiceResponse.class, pbRequestFactory)
                .withCommand("1110").withVersion("1.0")
                .withEncryptEnabled(true).withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new TrainVoiceResponseCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/train")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(pbRequestFactory))
                .execute();

        // This is the id the request builder returned; TrainVoiceUidListener, the caller shown,
        // drops it.
        return requestId;
    }

    private static class TrainVoiceResponseCallback extends PbResultHandler<UploadShareUserVoiceResponseProto.UploadShareUserVoiceResponse, ShareResult> {

        public TrainVoiceResponseCallback(ResultCallback2<ShareResult> callback) {
            super(callback);
        }

        @Override
        protected ShareResult parseResult(UploadShareUserVoiceResponseProto.UploadShareUserVoiceResponse response) {
            // Only the share URL and share id are copied from the reply; no other response field
            // is read.
            ShareResult shareResult = new ShareResult();
            shareResult.setShareUrl(response.shareUrl);
            shareResult.setShareId(response.shareId);
            return shareResult;
        }
    }
}
