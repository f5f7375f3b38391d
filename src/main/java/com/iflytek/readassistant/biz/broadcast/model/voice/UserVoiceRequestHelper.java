/*
 * Fetches the user's speaker list from the server in two steps. sendRequest first has
 * JudgeRequiredParamsHelper check the uid, with a UserVoiceRequestCallback that calls
 * sendActionRequest on success. sendActionRequest then builds and sends the protobuf request, and
 * UserVoiceResponseHandler turns the response into UserVoice objects for the caller's
 * ResultCallback2.
 */
package com.iflytek.readassistant.biz.broadcast.model.voice;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserVoiceResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 发音人列表发送请求，并通过回调函数返回解析结果（发音人对象列表）
 */
public class UserVoiceRequestHelper {

    private static final String TAG = "QueryUserVoiceRequestHelper";

    /**
     * 发音人结果解析类
     *
     */
    private static class UserVoiceResponseHandler
            extends PbResultHandler<GetUserVoiceResponseProto.GetUserVoiceResponse, List<UserVoice>> {


        public UserVoiceResponseHandler(
                ResultCallback2<List<UserVoice>> requestCallback) {
            super(requestCallback);
        }

        @Override
        protected List<UserVoice> parseResult(GetUserVoiceResponseProto.GetUserVoiceResponse response) {
            // The conversion of response.userVoices is left entirely to ProtoEntityParser.
            return ProtoEntityParser.parseUserVoiceList(response.userVoices);
        }
    }

    /**
     * 发送请求，查询已有的发音人列表
     *
     * @param resultCallback 结果回调
     * @param type 请求类型
     */
    public void sendRequest(ResultCallback2<List<UserVoice>> resultCallback, String type) {
        SdkLog.debug(TAG, "sendRequest()");

        // Returns at once; the network request starts only from
        // UserVoiceRequestCallback.onSuccess, and a failed uid check is reported to the callback
        // through CallbackHelper.
        JudgeRequiredParamsHelper.judgeUid(new UserVoiceRequestCallback(this, resultCallback, type));
    }

    /**
     * Called by UserVoiceRequestCallback after the uid check; returns the request id from
     * execute().
     */
    final long sendActionRequest(ResultCallback2<List<UserVoice>> resultCallback, String type) {
        ContentProtos.Request protoRequest = new ContentProtos.Request();
        // The type string from requestVoices goes into the request body unchanged, for example 0
        // after a user-state change.
        protoRequest.type = type;

        // The same factory builds both the request and its base parameters; the request is
        // encrypted, sent to the business URL followed by /user, and its result is handed back on
        // the main thread.
        PbRequestFactory requestFactory = new PbRequestFactory();
        // 发送请求
        return RequestBuilder.newProtoRequest(GetUserVoiceResponseProto.GetUserVoiceResponse.class,
                requestFactory).withCommand("2002")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new UserVoiceResponseHandler(resultCallback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/user")
                .withParams(protoRequest)
                .withBase(BaseParams.Builder.newBuilder()
                        .toRequest(requestFactory))
                .execute();
    }

}
