/*
 * Fetches the current campaign activities from the business server in two steps.
 * fetchCurrentActivities waits on JudgeRequiredParamsHelper to confirm a uid, and
 * CurrentActivityUidListener then calls sendRealRequest. That method sends an encrypted protobuf
 * request to the activity path, and CurrentActivityResponseParser turns the response's activitys
 * into ActivityInfo models for the callback, which CurrentActivityManager supplies.
 */
package com.iflytek.readassistant.biz.campaign.activity;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.biz.data.voice.model.ActivityInfo;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetCurrentActivityResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

import java.util.List;

public class GetCurrentActivityRequestHelper {


    private static final String TAG = "GetCurrentActivityRequestHelper";


    /**
     * 获取当前活动
     */
    public void fetchCurrentActivities(ResultCallback2<List<ActivityInfo>> resultCallback) {
        SdkLog.debug(TAG, "sendRequest()");
        // The request waits on the uid check; on failure it is never sent and the callback gets
        // the error with request id -1.
        JudgeRequiredParamsHelper.judgeUid(new CurrentActivityUidListener(this, resultCallback));
    }


    /**
     * 构建真正的请求，并发送
     */
    final long sendRealRequest(ResultCallback2<List<ActivityInfo>> alertMessageResultCallback) {
        SdkLog.debug(TAG, "sendRealRequest()");

        // The body goes out with no fields set, so nothing in it varies between calls.
        ContentProtos.Request Request = new ContentProtos.Request();

        // Shared by the request and its base parameters, so both are built from one factory.
        PbRequestFactory pbRequestFactory = new PbRequestFactory();

        // Returns the id from execute; results arrive on the main thread, so
        // CurrentActivityCallback runs there.
        return RequestBuilder.newProtoRequest(GetCurrentActivityResponseProto.GetCurrentActivityResponse.class, pbRequestFactory)
                .withCommand("1101")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new CurrentActivityResponseParser(alertMessageResultCallback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/activity")
                .withParams(Request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(pbRequestFactory))
                .execute();
    }


    /**
     * Plugs the activity parsing into PbResultHandler, which passes the parsed list on to the
     * callback.
     */
    private static class CurrentActivityResponseParser
            extends PbResultHandler<GetCurrentActivityResponseProto.GetCurrentActivityResponse, List<ActivityInfo>> {

        public CurrentActivityResponseParser(ResultCallback2<List<ActivityInfo>> callback) {
            super(callback);
        }

        @Override
        protected List<ActivityInfo> parseResult(GetCurrentActivityResponseProto.GetCurrentActivityResponse response) {
            // Converts response.activitys into the list that CurrentActivityCallback saves.
            return ProtoEntityParser.parseActivityInfoList(response.activitys);
        }
    }
}
