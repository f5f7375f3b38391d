/*
 * Fetches the shared alert message from the server in two steps. requestAlertMessage first runs
 * the uid check in JudgeRequiredParamsHelper with an AlertMessageRequestCallback. Only when that
 * check succeeds does the callback call sendProtobufRequest, which sends an encrypted protobuf
 * request with command 1031 to the business URL plus /article. AlertMessageResultCallback then
 * turns the response's alertMessage into an AlertMessage through AlertMessage.fromProto and hands
 * it to the caller's callback on the main thread.
 */
package com.iflytek.readassistant.biz.commonalert.helper;

import com.iflytek.readassistant.biz.commonalert.model.AlertMessage;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetCommonAlertMessageResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

/**
 * <pre>
 * 公共弹窗信息获取Helper
 * </pre>
 */
public class AlertMessageHelper {
    private static final String TAG = "GetAlertMessageHelper";

    /**
     * 发起获取公共弹窗信息的服务端请求。
     *
     * @param callback 结果回调
     */
    public void requestAlertMessage(final ResultCallback2<AlertMessage> callback) {
        SdkLog.debug(TAG, "sendRequest()");
        // The helper is passed in so the uid callback can call back into sendProtobufRequest. The
        // caller's callback travels with it and receives either the result or the uid error.
        final AlertMessageRequestCallback typeSelectResponseCallback = new AlertMessageRequestCallback(
                this, callback);
        JudgeRequiredParamsHelper.judgeUid(typeSelectResponseCallback);
    }

    /**
     * Package-private so AlertMessageRequestCallback can reach it, and meant to run only after the
     * uid check has passed. The request body is an empty ContentProtos.Request, and
     * requestAlertMessage never sees the long returned by execute.
     */
    final long sendProtobufRequest(ResultCallback2<AlertMessage> callback) {
        final ContentProtos.Request actionRequestParams= new ContentProtos.Request();
        final PbRequestFactory requestFactory = new PbRequestFactory();
        final RequestBuilder rb = RequestBuilder
                .newProtoRequest(GetCommonAlertMessageResponseProto.GetCommonAlertMessageResponse.class,
                        requestFactory)
                .withCommand("1031")
                .withVersion("1.0").withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new AlertMessageResultCallback(callback))
                .withUrl(
                        BusinessUrlConfig.getBusinessUrl()
                                + "/article")
                .withParams(actionRequestParams)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory));
        return rb.execute();
    }

    private static class AlertMessageResultCallback
            extends PbResultHandler<GetCommonAlertMessageResponseProto.GetCommonAlertMessageResponse, AlertMessage> {

        public AlertMessageResultCallback(ResultCallback2<AlertMessage> callback) {
            super(callback);
        }

        @Override
        protected AlertMessage parseResult(GetCommonAlertMessageResponseProto.GetCommonAlertMessageResponse result) {
            // fromProto returns null when the alert is absent or its id or text is empty, so the
            // callback can receive a null AlertMessage even when the response itself succeeded.
            return AlertMessage.fromProto(result.alertMessage);
        }
    }
}
