/*
 * Sends text to the server for a sensitive-word check. sendRequest rejects empty text at once;
 * otherwise it defers to the uid check, and TrainSensitiveCheckActionCallback calls executeRequest
 * on success. The request carries the text under command 1109. The parser reads nothing from the
 * reply, so the caller gets a null result.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.TrainSensitiveCheckResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 文本敏感词检测
 */

public class TrainSensitiveCheckRequestHelper {
    private static final String tag = "TrainSensitiveCheckRequestHelper";

    public void sendRequest(String content, final ResultCallback2<Object> callback) {
        SdkLog.debug(tag, "sendRequest() content = " + content);
        // Empty content fails at once with error "300006" and an empty message, before any uid
        // check or network call.
        if (StringUtils2.isEmpty(content)) {
            CallbackHelper.notifyError(callback, "300006", "", -1L);
            return;
        }
        //获取uid成功后再发送请求
        JudgeRequiredParamsHelper.judgeUid(new TrainSensitiveCheckActionCallback(this, content, callback));
    }

    /**
     * Package-private so the action callback can call it; its long result is dropped on that path.
     */
    final long executeRequest(String content, final ResultCallback2<Object> callback) {
        //包装回调和参数
        PbRequestFactory factory = new PbRequestFactory();

        // A new params message is made per request, so values from an earlier check never carry
        // over.
        ContentProtos.Request params = new ContentProtos.Request();
        // Content is set only when non-empty, since this method does not require sendRequest to
        // have run first.
        if (!StringUtils2.isEmpty(content)) {
            params.content = content;
        }
        // Command "1109" on the shared "/train" URL, with the same builder settings as the other
        // helpers.
        return RequestBuilder.newProtoRequest(TrainSensitiveCheckResponseProto.TrainSensitiveCheckResponse.class
                , factory)
                .withCommand("1109")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new TrainSensitiveCheckResponseParser(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/train")
                .withParams(params)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
    }

    /**
     * Declared with an Object result because the check gives no data to the caller.
     */
    private static class TrainSensitiveCheckResponseParser extends PbResultHandler<TrainSensitiveCheckResponseProto.TrainSensitiveCheckResponse, Object> {

        public TrainSensitiveCheckResponseParser(ResultCallback2<Object> callback) {
            super(callback);
        }

        @Override
        protected Object parseResult(TrainSensitiveCheckResponseProto.TrainSensitiveCheckResponse response) {

            // The response is not read, so the caller's result is null whatever the reply holds.
            return null;
        }
    }

}
