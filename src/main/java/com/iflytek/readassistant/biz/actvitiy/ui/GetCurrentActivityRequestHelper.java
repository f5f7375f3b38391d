/*
 * Fetches the list of current activities for CurrentActivityManager, following the same two-step
 * flow as the pop-up message request. First comes the required-params check in sendRequest, then
 * sendRealRequest posts command "1101" to the same /activity path.
 * GetCurrentActivityResponseParser maps the response's activitys field to ActivityInfo entities,
 * which reach the listener on the main thread.
 */
package com.iflytek.readassistant.biz.actvitiy.ui;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.entities.subentities.ActivityInfo;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetCurrentActivityResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * 获取当前活动信息请求帮助类
 */

public class GetCurrentActivityRequestHelper {
    private static final String TAG = "GetCurrentActivityRequestHelper";

    public void sendRequest(final IResultListener<List<ActivityInfo>> listener) {
        Logging.d(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                // Reached only once the required-params check succeeds; only then is the network
                // request built and started.
                sendRealRequest(listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                // On a failed check the listener's onError receives the code and message with -1;
                // in CurrentActivityManager this clears its in-flight flag.
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1);
            }
        });
    }

    /**
     * 获取"当前所有活动信息"的接口请求
     */
    final long sendRealRequest(final IResultListener<List<ActivityInfo>> listener) {
        Logging.d(TAG, "sendRealRequest()");

        // An empty customized parameter, as in the pop-up message request; only the base
        // parameters carry data.
        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();

        PBAbility pbAbility = new PBAbility();
        // Apart from the command string, response class and parser, this request is built the same
        // way as the one in GetAlertMessageRequestHelper. The value from start() is returned to
        // the caller, though sendRequest ignores it.
        return (SimpleRequestCreator.newProtoRequest(GetCurrentActivityResponseProto.GetCurrentActivityResponse.class, pbAbility))
                .cmd("1101").protocolVersion("1.0").encrypt(true)
                .deliverResultOnMainThread(true).tag("Business_ProtobufRequest")
                .listen(new GetCurrentActivityResponseParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/activity")
                .customParam(customizedParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();
    }

    private static class GetCurrentActivityResponseParser extends
            PBRequestResultHandler<GetCurrentActivityResponseProto.GetCurrentActivityResponse, List<ActivityInfo>> {

        public GetCurrentActivityResponseParser(IResultListener<List<ActivityInfo>> listener) {
            super(listener);
        }

        @Override
        protected List<ActivityInfo> parseFrom(GetCurrentActivityResponseProto.GetCurrentActivityResponse getCurrentActivityResponse) {
            // Only the activitys field is read; ProtoEntityParser builds the ActivityInfo list
            // that CurrentActivityManager caches and saves.
            return ProtoEntityParser.parseActivityInfoList(getCurrentActivityResponse.activitys);
        }
    }
}
