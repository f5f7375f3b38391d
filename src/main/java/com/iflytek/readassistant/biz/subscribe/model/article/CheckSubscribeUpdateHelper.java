/*
 * Asks the server how many subscription updates exist since a given time. sendRequest waits for
 * JudgeRequiredParamsHelper to confirm the required parameters, then sendRealRequest sends the
 * time in an encrypted protobuf request. CheckSubscribeUpdateResultParser hands the response count
 * to the listener as a Long. A failed parameter check reaches the listener through
 * ResultEventSender.notifyError with the helper's error code and message.
 */
package com.iflytek.readassistant.biz.subscribe.model.article;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.CheckSubscribeUpdateResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

public class CheckSubscribeUpdateHelper {
    private static final String TAG = "CheckSubscribeUpdateHelper";


    public void sendRequest(final long time, final IResultListener<Long> listener) {
        Logging.d(TAG, "sendRequest() time = " + time);

        // No request is sent until the parameter check calls sendActionRequest; the time and
        // listener are captured unchanged for that later call.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper
                .IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(time, listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1);
            }
        });
    }

    final long sendRealRequest(final long time, final IResultListener<Long> listener) {
        long uploadTime = time;
        // Negative times are sent as 0, so -5 becomes 0; zero and positive values pass through
        // unchanged.
        if (time < 0) {
            uploadTime = 0;
        }

        RequestProto.CustomizedParam paramObj = new RequestProto.CustomizedParam();
        paramObj.time = uploadTime;
        PBAbility ability = new PBAbility();
        // Results come back on the main thread through the parser below, and the method returns
        // whatever start() returns.
        return SimpleRequestCreator
                .newProtoRequest(CheckSubscribeUpdateResponseProto
                                .CheckSubscribeUpdateResponse.class,
                        ability)
                // 设置请求command码
                .cmd("7007")
                // 协议版本
                .protocolVersion("1.0")
                // 是否加密
                .encrypt(true)
                // 是否在主线程回调结果
                .deliverResultOnMainThread(true)
                // 指定request的tag
                .tag("Business_ProtobufRequest")
                // 监听结果的回调
                .listen(new CheckSubscribeUpdateResultParser(listener))
                // 设置请求的url
                .url(CustomConfig.getBusinessUrl() + "/subscribe")
                // 自定义参数
                .customParam(paramObj)
                // 设置基础参数, 包括客户端的版本等信息. 详见{@link BaseRequestParam}
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability))
                .start();
    }

    /**
     * 订阅频道更新条目数结果解析器
     */
    private static class CheckSubscribeUpdateResultParser extends PBRequestResultHandler
            <CheckSubscribeUpdateResponseProto.CheckSubscribeUpdateResponse, Long> {

        public CheckSubscribeUpdateResultParser(final IResultListener<Long> listener) {
            super(listener);
        }

        @Override
        protected Long parseFrom(final CheckSubscribeUpdateResponseProto
                                         .CheckSubscribeUpdateResponse pb) {
            // Only the count field is read; its long value is boxed into the Long the listener
            // expects.
            return pb.count;
        }

    }
}
