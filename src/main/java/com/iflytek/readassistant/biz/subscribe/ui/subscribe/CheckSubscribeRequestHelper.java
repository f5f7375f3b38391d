/*
 * Checks a subscription name with the server in two steps. sendRequest first runs the
 * required-parameter check and only then calls sendRealRequest. On failure the listener gets the
 * error with -1 as the request value. sendRealRequest sends an encrypted protobuf request with
 * command "7006" to the business URL's "/subscribe" path. The nested parser turns the response's
 * subscribeInfo into a SubscribeInfo for the listener on the main thread.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.CheckSubscribeResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 订阅号校验请求帮助类
 *
 */
public class CheckSubscribeRequestHelper {
    private static final String TAG = "GetUserSubscribeRequestHelper";


    /**
     * 订阅号名称校验请求
     */
    public void sendRequest(final String subscribeName, final IResultListener<SubscribeInfo> listener) {
        Logging.d(TAG, "sendRequest()");
        // The check runs before any network call, so a failed check reports through onError and
        // sends no subscription request.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendRequest() | uid success");
                sendRealRequest(subscribeName, listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                // The error code and message pass through unchanged; -1 stands in for a request
                // value because no request was started.
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);
            }
        });
    }

    /**
     * Returns the value that start() produces for this request. It skips the parameter check, so
     * callers outside sendRequest must have met those requirements themselves.
     */
    final long sendRealRequest(String subName, final IResultListener<SubscribeInfo> listener) {
        PBAbility pbAbility = new PBAbility();
        RequestProto.CustomizedParam customParam = new RequestProto.CustomizedParam();
        customParam.subName = subName;
        // The same PBAbility goes both into the request creator and into the base parameters, so
        // the two stay tied to one object.
        return SimpleRequestCreator.newProtoRequest(CheckSubscribeResponseProto.CheckSubscribeResponse.class, pbAbility)
                .cmd("7006")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new CheckSubscribeResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/subscribe")
                .customParam(customParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility)).start();
    }

    /**
     * Results reach the listener through the parent handler; this class only maps the response
     * proto to an entity.
     */
    private static class CheckSubscribeResultParser extends PBRequestResultHandler<CheckSubscribeResponseProto.CheckSubscribeResponse, SubscribeInfo> {

        public CheckSubscribeResultParser(IResultListener<SubscribeInfo> resultListener) {
            super(resultListener);
        }

        @Override
        protected SubscribeInfo parseFrom(CheckSubscribeResponseProto.CheckSubscribeResponse responseProto) {
            return ProtoEntityParseUtils.parseSubscribeInfo(responseProto.subscribeInfo);
        }
    }
}
