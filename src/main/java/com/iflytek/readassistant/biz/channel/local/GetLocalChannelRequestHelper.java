/*
 * Fetches the local news channel for one city code. An empty code is rejected at once with error
 * "300006", before any network work. Otherwise, as with the city list, JudgeRequiredParamsHelper
 * first gets the required parameters. sendRealRequest then sends the code in the custom
 * parameters, and GetLocalChannelResultParser turns the reply into a single Channel for the
 * listener on the main thread. Errors from the parameter stage reach the same listener.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetLocalChannelResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

public class GetLocalChannelRequestHelper {
    private static final String TAG = "GetLocalChannelRequestHelper";

    public void sendRequest(final String cityCode, final IResultListener<Channel> listener) {
        Logging.d(TAG, "sendRequest()");
        // Checking before the parameter stage means an empty code never triggers the uid lookup.
        if (StringUtils.isEmpty(cityCode)) {
            ResultEventSender.notifyError(listener, "300006", "", -1);
            return;
        }
        //先获取本次请求的必要参数，然后再发起请求
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                // 获取uid成功后，发起实际请求
                sendRealRequest(cityCode, listener);
            }

            @Override
            public void onError(String errorId, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorId + " errorMsg=" + errorMsg);
                // 获取uid失败，发送错误信息
                ResultEventSender.notifyError(listener, errorId, errorMsg, -1);
            }
        });
    }

    /**
     * Package-private and normally called from sendRequest; it returns the long produced by
     * start().
     */
    final long sendRealRequest(final String cityCode, IResultListener<Channel> listener) {
        PBAbility ability = new PBAbility();
        RequestProto.CustomizedParam customParam = new RequestProto.CustomizedParam();
        // Repeats the empty check because this method can be called directly; with an empty code
        // the field is simply left unset.
        if (!StringUtils.isEmpty(cityCode)) {
            customParam.cityCode = cityCode;
        }

        // Same request setup as the city list except for the command, the result type and the city
        // code in customParam.
        return SimpleRequestCreator.newProtoRequest(GetLocalChannelResponseProto.GetLocalChannelResponse.class, ability)
                .cmd("2007")
                .protocolVersion("1.0")
                .encrypt(true)                // 启用加密
                .deliverResultOnMainThread(true)    // 回调运行在主线程
                .tag("Business_ProtobufRequest")    // 日志Tag
                .listen(new GetLocalChannelResultParser(listener))    // 结果回调，和监听器
                .url(CustomConfig.getBusinessUrl() + "/user")    // 接口URL
                .customParam(customParam)             // 自定义参数
                .baseParam(BaseRequestParam.Builder.newBuilder()
                        .buildPb(ability))           // ability相关的通用参数（包含accessToken）
                .start();           // 启动

    }

    private static class GetLocalChannelResultParser
            extends PBRequestResultHandler<GetLocalChannelResponseProto.GetLocalChannelResponse, Channel> {

        public GetLocalChannelResultParser(IResultListener<Channel> iResultListener) {
            super(iResultListener);
        }

        @Override
        protected Channel parseFrom(GetLocalChannelResponseProto.GetLocalChannelResponse o) {
            // The reply holds one channel rather than a list, so it is converted directly and
            // handed to the listener as parsed.
            return ProtoEntityParseUtils.parseFrom(o.localChannel);
        }

    }

}
