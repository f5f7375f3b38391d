/*
 * Fetches a training token from the server. sendRequest has no input to check, so it goes straight
 * to the uid check, and GetTrainTokenActionCallback calls executeRequest on success. The request
 * is sent with command 1104 and an empty params message. GetTrainTokenResponseParser hands the
 * reply's token string to the caller.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetTrainTokenResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

/**
 * 获取训练token
 */

public class GetTrainTokenRequestHelper {
    private static final String tag = "GetTrainTokenRequestHelper";

    /**
     * Unlike the helpers that take an argument, this has no early error path; every call waits on
     * the uid check.
     */
    public void sendRequest(final ResultCallback2<String> callback) {
        SdkLog.debug(tag, "sendRequest()");
        //获取uid成功后再发送请求
        JudgeRequiredParamsHelper.judgeUid(new GetTrainTokenActionCallback(this, callback));
    }

    /**
     * Package-private so GetTrainTokenActionCallback can call it after the uid is known; that
     * callback ignores the long from execute().
     */
    final long executeRequest(final ResultCallback2<String> callback) {
        //包装回调和参数
        PbRequestFactory factory = new PbRequestFactory();

        // No field is set. Only the command "1104" tells this request apart from the other "/train"
        // calls.
        ContentProtos.Request params = new ContentProtos.Request();

        return RequestBuilder.newProtoRequest(GetTrainTokenResponseProto.GetTrainTokenResponse.class
                , factory)
                .withCommand("1104")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new GetTrainTokenResponseParser(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/train")
                .withParams(params)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
    }

    private static class GetTrainTokenResponseParser extends PbResultHandler<GetTrainTokenResponseProto.GetTrainTokenResponse, String> {

        public GetTrainTokenResponseParser(ResultCallback2<String> callback) {
            super(callback);
        }

        @Override
        protected String parseResult(GetTrainTokenResponseProto.GetTrainTokenResponse response) {

            // Only the token field is read, and the String is passed back as is, so an empty token
            // reaches the caller unchanged.
            return response.token;
        }
    }

}
