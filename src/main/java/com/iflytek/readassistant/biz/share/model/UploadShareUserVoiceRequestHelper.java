/*
 * Sends a protobuf request that shares a speaker's voice and hands back a share id and URL.
 * sendRequest rejects an empty speaker id, then lets JudgeRequiredParamsHelper check the required
 * parameters before anything goes out. Only its success callback moves on to sendRealRequest,
 * which builds and starts the request. The nested parser turns the response into a
 * ResponseShareArticleResult for the caller's listener; every failure reaches that same listener
 * as an error.
 */
package com.iflytek.readassistant.biz.share.model;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.share.entities.ResponseShareArticleResult;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadShareUserVoiceResponseProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 *@description ：请求分享用户音色类
 */
public class UploadShareUserVoiceRequestHelper{
    /**
     * Log tag used by every Logging call in this class.
     */
    private static final String TAG = "GetTrainVoiceRequestHelper";

    /**
     * 发送请求
     *
     * @param speakerId 说话人id
     * @param listener 结果监听
     */
    public void sendRequest(final String speakerId, final IResultListener<ResponseShareArticleResult> listener ) {

        Logging.d(TAG, "sendRequest() speakerId = " + speakerId );
        // A null or empty speaker id ends the call here. The listener gets error "300006" with an
        // empty description, and no request is sent.
        if(StringUtils.isEmpty(speakerId)){
            ResultEventSender.notifyError(listener, "300006", "", -1L);
            return ;
        }

        // The real request is sent only from sendActionRequest. If the required-parameter check
        // fails, onError passes its error id and description straight to the listener.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {

            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(speakerId, listener);
            }

            @Override
            public void onError(String errorId, String errorDesc) {
                Logging.e(TAG, "onError() | errorCode=" + errorId + " errorMsg=" + errorDesc);
                ResultEventSender.notifyError(listener, errorId, errorDesc, -1);
            }
        });

    }

    /**
     * Returns whatever start() returns. The empty check below matters when this is called
     * directly: an empty id simply leaves speakerId unset.
     */
    final long sendRealRequest(final String speakerId, final IResultListener<ResponseShareArticleResult> listener ) {

        PBAbility pbAbility = new PBAbility();
        RequestProto.CustomizedParam customParam = new RequestProto.CustomizedParam();

        if (!StringUtils.isEmpty(speakerId)) {
            customParam.speakerId = speakerId;
        }

        // The request is encrypted and its result is delivered on the main thread. The base params
        // are built from the same pbAbility passed to newProtoRequest.
        return SimpleRequestCreator.newProtoRequest(
                UploadShareUserVoiceResponseProto.UploadShareUserVoiceResponse.class,
                pbAbility)
                .cmd("1110")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new UploadShareUserVoiceResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/train")
                .customParam(customParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility)).start();
    }


    /**
     * Converts the protobuf response into the result type the listener expects.
     */
    private static class UploadShareUserVoiceResultParser extends PBRequestResultHandler<
            UploadShareUserVoiceResponseProto.UploadShareUserVoiceResponse,
            ResponseShareArticleResult> {


        public UploadShareUserVoiceResultParser(IResultListener<ResponseShareArticleResult> listener) {
            super(listener);
        }

        @Override
        protected ResponseShareArticleResult parseFrom(
                UploadShareUserVoiceResponseProto.UploadShareUserVoiceResponse response) {
            // Only shareId and shareUrl are copied from the response.
            ResponseShareArticleResult result = new ResponseShareArticleResult();
            result.setShareId(response.shareId);//分享id
            result.setShareUrl(response.shareUrl);//分享url

            return result;
        }


    }

}
