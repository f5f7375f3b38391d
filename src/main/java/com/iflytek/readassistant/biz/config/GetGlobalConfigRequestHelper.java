/*
 * Fetches the server's global configuration and delivers it to a result listener as a list of
 * GlobalConfigInfo objects. sendRequest first runs JudgeRequiredParamsHelper. Only its success
 * callback calls sendRealRequest, which builds and starts the protobuf request. Its error callback
 * passes the error straight to the listener. The inner parser turns the response into a new list,
 * copying each param/value pair in response order.
 */
package com.iflytek.readassistant.biz.config;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigInfo;
import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetGlobalConfigResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取全局配置信息
 */
public class GetGlobalConfigRequestHelper {
    private static final String TAG = "GetGlobalConfigRequestHelper";

    /**
     * 发起获取全局配置信息请求
     */
    public void sendRequest(final IResultListener<List<GlobalConfigInfo>> listener) {
        Logging.d(TAG, "sendRequest()");
        // The configuration request is sent from the success callback of this check, never
        // directly.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendRequest() | uid success");
                sendRealRequest(listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode +" errorMsg=" + errorMsg);
                // The listener gets the check's error code and message unchanged, with -1L as the
                // request id.
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);
            }
        });

    }

    /**
     * The request is encrypted and its result is delivered on the main thread through
     * GetGlobalResultParser. sendRequest ignores the long returned by start().
     */
    final long sendRealRequest(final IResultListener<List<GlobalConfigInfo>> listener){
        PBAbility requestParam = new PBAbility();
        // Left empty: no customized fields are set for this command.
        RequestProto.CustomizedParam param = new RequestProto.CustomizedParam();
        // The same PBAbility object is the request body and is also passed to buildPb for the base
        // parameters.
        return SimpleRequestCreator.newProtoRequest(GetGlobalConfigResponseProto.GetGlobalConfigResponse.class, requestParam)
                .cmd("3005")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetGlobalResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/cfg")
                .customParam(param)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(requestParam))
                .start();
    }

    /**
     * Maps the protobuf response to the list type expected by the listener passed to sendRequest.
     */
    private class GetGlobalResultParser extends PBRequestResultHandler<GetGlobalConfigResponseProto.GetGlobalConfigResponse, List<GlobalConfigInfo>> {

        public GetGlobalResultParser(IResultListener<List<GlobalConfigInfo>> listener) {
            super(listener);
        }

        @Override
        protected List<GlobalConfigInfo> parseFrom(GetGlobalConfigResponseProto.GetGlobalConfigResponse response) {
            List<GlobalConfigInfo> globalConfigInfoList = new ArrayList<GlobalConfigInfo>();
            // An empty params array gives an empty list, not null. Null param or value strings are
            // copied as they are.
            for (int i = 0; i < response.params.length; i++){
                GlobalConfigInfo globalConfigInfo = new GlobalConfigInfo();
                String param = response.params[i].param;
                String value = response.params[i].value;
                Logging.d(TAG, "onResponse()| param = " + param + " , value = " + value);
                globalConfigInfo.setParam(param);
                globalConfigInfo.setValue(value);
                globalConfigInfoList.add(globalConfigInfo);
            }
            return globalConfigInfoList;
        }
    }

}
