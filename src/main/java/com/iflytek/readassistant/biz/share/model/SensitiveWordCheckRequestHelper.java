/*
 * Sends a sensitive-word check for an article and returns an integer status to the caller's
 * listener. sendRequest rejects a null article or empty type, then waits for the
 * required-parameter check and only then calls sendRealRequest. That method builds a protobuf
 * request under command "1033", and the nested parser turns the response into its status field.
 */
package com.iflytek.readassistant.biz.share.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.SensitiveCheckResponseProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * @description 敏感词校验请求
 *
 */
class SensitiveWordCheckRequestHelper {
    private static final String TAG = "SensitiveWordCheckRequestHelper";

    public void sendRequest(final ReqArticle article, final String type, final IResultListener<Integer> resultListener) {
        Logging.d(TAG, "sendRequest() reqArticle = " + article + ", type = " + type);
        // A null article or empty type fails early with error "300006", and no network request is
        // made.
        if(article == null) {
            ResultEventSender.notifyError(resultListener, "300006", "", -1);
            return;
        }

        if(TextUtils.isEmpty(type)) {
            ResultEventSender.notifyError(resultListener, "300006", "", -1);
            return;
        }

        // 必要参数请求的回调接口
        JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest listener = new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {

            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(article, type, resultListener);
            }

            // Errors from the required-parameter step are forwarded with their own code and
            // message, and the check request is never sent.
            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                ResultEventSender.notifyError(resultListener, errorCode, errorMsg, -1);
            }
        };

        // The real request goes out only through the callback above once required parameters are
        // ready, so sendRealRequest is not called from here directly.
        JudgeRequiredParamsHelper.sendRequest(listener);
    }

    /**
     * Copies the type and the converted article into the custom parameters and returns the id that
     * start() produces for the queued request.
     */
    final long sendRealRequest(final ReqArticle article, final String type, final IResultListener<Integer> resultListener) {
        RequestProto.CustomizedParam params = new RequestProto.CustomizedParam();
        params.type = type;
        params.reqArticle = ReqArticle.parseTo(article);

        Class<SensitiveCheckResponseProto.SensitiveCheckResponse> clazz = SensitiveCheckResponseProto.SensitiveCheckResponse.class;
        PBAbility ability = new PBAbility();

        // The request is encrypted, posted to the business URL plus "/article", and delivers its
        // result on the main thread, so listener callbacks may touch the UI.
        return SimpleRequestCreator.newProtoRequest(clazz, ability).cmd("1033")
                .protocolVersion("1.0")
                .encrypt(true).deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new SensitiveCheckResultParser(resultListener))
                .url(CustomConfig.getBusinessUrl() + "/article")
                .customParam(params)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability))
                .start();
    }

    private static class SensitiveCheckResultParser extends PBRequestResultHandler<SensitiveCheckResponseProto.SensitiveCheckResponse, Integer> {

        public SensitiveCheckResultParser(IResultListener<Integer> resultListener) {
            super(resultListener);
        }

        @Override
        protected Integer parseFrom(SensitiveCheckResponseProto.SensitiveCheckResponse result) {
            return result.status;
        }
    }
}
