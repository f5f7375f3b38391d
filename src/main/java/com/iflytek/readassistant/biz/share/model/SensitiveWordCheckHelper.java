/*
 * Checks an article for sensitive words on the server. checkSensitiveWords validates its inputs,
 * then asks JudgeRequiredParamsHelper to confirm the user id, passing a SensitiveWordCallback.
 * Only when that callback succeeds does sendActionRequest build and send the protobuf request. The
 * reply's status integer is what the caller's callback finally receives.
 */
package com.iflytek.readassistant.biz.share.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.SensitiveCheckResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

class SensitiveWordCheckHelper {

    private static final String TAG = "SensitiveWordCheckRequestHelper";

    /**
     * Turns the server reply into the callback result by taking only its status field.
     */
    private static class ProtobufCallback extends
            PbResultHandler<SensitiveCheckResponseProto.SensitiveCheckResponse, Integer> {

        public ProtobufCallback(ResultCallback2<Integer> callback) {
            super(callback);
        }

        @Override
        protected Integer parseResult(SensitiveCheckResponseProto.SensitiveCheckResponse response) {
            return response.status;
        }
    }

    /**
     * Packs the check type and the article, converted to its proto form, into one request. It is
     * sent as command 1033, version 1.0, with encryption on and the result delivered on the main
     * thread. The method returns the long that execute() produces.
     */
    final long sendActionRequest(ReqArticle reqArticle, String type,
                                  ResultCallback2<Integer> callback) {
        ContentProtos.Request request = new ContentProtos.Request();
        request.type = type;
        request.reqArticle = ReqArticle.toProtoArticle(reqArticle);
        // 请求与公共参数共用同一个工厂
        PbRequestFactory factory = new PbRequestFactory();
        return RequestBuilder
                .newProtoRequest(SensitiveCheckResponseProto.SensitiveCheckResponse.class,
                        factory)
                .withCommand("1033").withVersion("1.0").withEncryptEnabled(true)
                .withResultOnMainThread(true).withName("Business_ProtobufRequest")
                .withResultHandler(new ProtobufCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
    }

    public void checkSensitiveWords(ReqArticle reqArticle, String type, ResultCallback2<Integer> callback) {
        SdkLog.debug(TAG, "sendRequest() reqArticle = " + reqArticle + ", type = " + type);
        // A null article or empty type is rejected with error code 300006 before any uid check or
        // network call.
        if (reqArticle == null) {
            CallbackHelper.notifyError(callback, "300006",
                    "", -1L);
            return;
        }
        if (TextUtils.isEmpty(type)) {
            CallbackHelper.notifyError(callback, "300006",
                    "", -1L);
            return;
        }
        // The request is not sent here. It goes out from SensitiveWordCallback.onSuccess once the
        // user id is confirmed.
        JudgeRequiredParamsHelper.judgeUid(new SensitiveWordCallback(this, reqArticle, type, callback));
    }

}
