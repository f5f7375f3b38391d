/*
 * Sends a phone number to the server in a bind request. sendRequest rejects an empty phone at
 * once; otherwise it waits for the uid check through TrainUserBindActionCallback, whose success
 * calls executeRequest. That method sends the phone under command 1103, and
 * TrainUserBindResponseParser gives the caller a null result whatever the reply holds.
 */
package com.iflytek.readassistant.biz.voicemake.model.train;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.TrainUserBindResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 用户绑定
 */

public class TrainUserBindRequestHelper {
    private static final String tag = "TrainUserBindRequestHelper";

    public void sendRequest(String phone, final ResultCallback2<Object> callback) {
        // The phone number is written to the debug log as given.
        SdkLog.debug(tag, "sendRequest() phone = " + phone);
        // An empty phone fails at once with error "300006" and an empty message; no uid check or
        // request happens.
        if (StringUtils2.isEmpty(phone)) {
            CallbackHelper.notifyError(callback, "300006", "", -1L);
            return;
        }
        //获取uid成功后再发送请求
        JudgeRequiredParamsHelper.judgeUid(new TrainUserBindActionCallback(this, phone, callback));
    }

    /**
     * Package-private so TrainUserBindActionCallback can call it; that caller ignores the returned
     * long.
     */
    final long executeRequest(String phone, final ResultCallback2<Object> callback) {
        //包装回调和参数
        PbRequestFactory factory = new PbRequestFactory();

        // A new params message is made per call, so no phone from an earlier bind carries over.
        ContentProtos.Request params = new ContentProtos.Request();
        // Phone is set only when non-empty, as this method can be reached without the check in
        // sendRequest.
        if (!StringUtils2.isEmpty(phone)) {
            params.phone = phone;
        }
        // Command "1103" on the shared "/train" URL; the other builder settings match the rest of
        // the package.
        return RequestBuilder.newProtoRequest(TrainUserBindResponseProto.TrainUserBindResponse.class
                , factory)
                .withCommand("1103")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new TrainUserBindResponseParser(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/train")
                .withParams(params)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
    }

    /**
     * Typed with Object because the bind reply gives no value to the caller.
     */
    private static class TrainUserBindResponseParser extends PbResultHandler<TrainUserBindResponseProto.TrainUserBindResponse, Object> {

        public TrainUserBindResponseParser(ResultCallback2<Object> callback) {
            super(callback);
        }

        @Override
        protected Object parseResult(TrainUserBindResponseProto.TrainUserBindResponse response) {

            // The reply is not read, and null is the parsed result in every case.
            return null;
        }
    }

}
