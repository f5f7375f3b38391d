/*
 * Fetches the city channel list from the business server in two stages. sendRequest first has
 * JudgeRequiredParamsHelper get the required parameters (the uid, per its log). Only when that
 * succeeds does sendRealRequest build an encrypted protobuf request. GetCityListResultParser turns
 * the response into Channel objects, which reach the listener on the main thread. A failure in the
 * first stage goes to the same listener as an error, so the caller gets a list or an error from
 * one place.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetCityListResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

public class GetCityListRequestHelper {
    private static final String TAG = "GetCityListRequestHelper";

    /**
     * The listener receives either the parsed list or an error; nothing is returned to the caller.
     */
    public void sendRequest(final IResultListener<List<Channel>> listener) {
        Logging.d(TAG, "sendRequest()");
        //先获取本次请求的必要参数，然后再发起请求
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                // Runs only after the required parameters are available, which sendRealRequest
                // depends on.
                Logging.d(TAG, "sendActionRequest() | uid success");
                // 获取uid成功后，发起实际请求
                sendRealRequest(listener);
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
     * Package-private and normally reached only through sendRequest; calling it directly skips the
     * parameter stage. It returns the long produced by start().
     */
    final long sendRealRequest(final IResultListener<List<Channel>> listener) {

        PBAbility ability = new PBAbility();
        // Left empty: the city list request sends no custom fields.
        RequestProto.CustomizedParam customParam = new RequestProto.CustomizedParam();


        // The server URL, command and protocol version select the server call; the result is
        // decrypted, parsed and delivered on the main thread.
        return SimpleRequestCreator.newProtoRequest(GetCityListResponseProto.GetCityListResponse.class, ability)
                .cmd("2005")
                .protocolVersion("1.0")
                .encrypt(true)               // 启用加密
                .deliverResultOnMainThread(true)    // 回调运行在主线程
                .tag("Business_ProtobufRequest")    // 日志Tag
                .listen(new GetCityListResultParser(listener))    // 结果回调，和监听器
                .url(CustomConfig.getBusinessUrl() + "/user")    // 接口URL
                .customParam(customParam)             // 自定义参数
                .baseParam(BaseRequestParam.Builder.newBuilder()
                        .buildPb(ability))           // ability相关的通用参数（包含accessToken）
                .start();           // 启动
    }



    /**
     * Static, so it keeps a reference only to the listener and not to the helper.
     */
    private static class GetCityListResultParser extends PBRequestResultHandler<GetCityListResponseProto.GetCityListResponse, List<Channel>> {

        public GetCityListResultParser(IResultListener<List<Channel>> iResultListener) {
            super(iResultListener);
        }

        @Override
        protected List<Channel> parseFrom(GetCityListResponseProto.GetCityListResponse o) {
            // Response channels keep their order; entries that ProtoEntityParseUtils cannot turn
            // into a Channel (null) are skipped, and an empty response gives an empty list rather
            // than an error.
            List<Channel> result = new ArrayList<>();

            if (!ArrayUtils.isEmpty(o.channels)) {
                for (CommonResponseProto.ChannelInfo channelInfo : o.channels) {
                    Channel channel = ProtoEntityParseUtils.parseFrom(channelInfo);
                    if(null != channel) {
                        result.add(channel);
                    }
                }
            }
            return result;
        }
    }




}
