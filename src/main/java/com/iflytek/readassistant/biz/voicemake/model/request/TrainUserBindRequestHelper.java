/*
 * Binds a phone number through the server's training service and reports the outcome to an
 * IResultListener. sendRequest refuses an empty number immediately, otherwise it waits on
 * JudgeRequiredParamsHelper. Only from that helper's sendActionRequest callback does
 * sendRealRequest build and start the protobuf request. Either stage's errors are passed to the
 * listener by ResultEventSender.notifyError, and the response is handled by a private parser.
 */
package com.iflytek.readassistant.biz.voicemake.model.request;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.TrainUserBindResponseProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * Description: 发送用户绑定请求
 */
public class TrainUserBindRequestHelper {

    public TrainUserBindRequestHelper() {

    }

    /**
     * 根据手机号发送绑定请求
     *
     * @param phone  手机号
     * @param listener 结果回调接口
     */
    public void sendRequest(final String phone, final IResultListener<Object> listener) {
        Logging.d(TAG, "sendRequest() phone = " + phone);
        // A null or empty phone ends the call here with error code 300006 and an empty
        // description; nothing is sent.
        if(StringUtils.isEmpty(phone)){
            ResultEventSender.notifyError(listener, "300006", "", -1L);
            return;
        }
        // Sending is postponed until the helper calls sendActionRequest; phone and listener are
        // final so the anonymous class can use them then.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(phone, listener);
            }

            @Override
            public void onError(String error, String errorDesc) {
                Logging.e(TAG, "onError() | errorCode=" + error + " errorMsg=" + errorDesc);
                ResultEventSender.notifyError(listener, error, errorDesc, -1L);
            }
        });
    }

    /**
     * Returns the long produced by start(), unused by the callback in sendRequest. If called
     * directly with an empty phone, the phone field simply stays unset.
     */
    final long sendRealRequest(String phone, IResultListener<Object> listener) {
        PBAbility pbAbility = new PBAbility();
        RequestProto.CustomizedParam param = new RequestProto.CustomizedParam();
        if (!StringUtils.isEmpty(phone)) {
            param.phone = phone;
        }

        // The same PBAbility is shared by the request creator and the base-param builder; command
        // 1103 is sent encrypted to the business URL with /train appended.
        return SimpleRequestCreator.newProtoRequest(
                TrainUserBindResponseProto.TrainUserBindResponse.class,
                pbAbility)
                .cmd("1103")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new TrainUserBindResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/train")
                .customParam(param)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();
    }

    private static class TrainUserBindResultParser
            extends PBRequestResultHandler<TrainUserBindResponseProto.TrainUserBindResponse, Object> {

        public TrainUserBindResultParser(IResultListener<Object> listener) {
            super(listener);
        }

        @Override
        protected Object parseFrom(TrainUserBindResponseProto.TrainUserBindResponse response) {
            // Returns null, so nothing from the response is turned into a result object here.
            return null;
        }
    }

    private static final String TAG = "TrainUserBindRequestHelper";

}
