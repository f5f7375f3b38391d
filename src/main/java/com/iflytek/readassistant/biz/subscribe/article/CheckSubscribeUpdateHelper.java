/*
 * Asks the business server how many subscription updates exist since a given time. checkUpdate
 * only logs and hands the time and callback to the uid check inside an UpdateRequestCallback.
 * sendActionRequest, which that callback calls on success, builds the encrypted protobuf request
 * (command 7007 to the /subscribe endpoint, results on the main thread). UpdateTimeCallback then
 * hands the response count to the caller as a Long.
 */
package com.iflytek.readassistant.biz.subscribe.article;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.CheckSubscribeUpdateResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

/**
 * desc: 检查更新请求辅助类
 */

public class CheckSubscribeUpdateHelper {
    private static final String TAG = "CheckSubscribeUpdateHelper";

    /**
     * 发送检查更新请求
     *
     * @param time                      上次更新时间
     * @param checkUpdateResultCallback 检查更新结果回调
     */
    public void checkUpdate(final long time, final ResultCallback2<Long> checkUpdateResultCallback) {
        SdkLog.debug(TAG, "sendRequest() time = " + time);
        // 1.检验uid
        JudgeRequiredParamsHelper.judgeUid(new UpdateRequestCallback(this, time, checkUpdateResultCallback));
    }

    /**
     * uid判断成功，发送更新请求
     *
     * @param time                      上次更新时间
     * @param checkUpdateResultCallback 检查更新结果回调
     */
    final long sendActionRequest(long time, ResultCallback2<Long> checkUpdateResultCallback) {
        // Negative times are clamped to 0, so -5 sends 0 and 1200 sends 1200.
        long protoRequestTime = time < 0 ? 0 : time;
        ContentProtos.Request action = new ContentProtos.Request();
        // Only the time field is set on this request.
        action.time = protoRequestTime;
        PbRequestFactory requestFactory = new PbRequestFactory();
        // The base params are built against the same factory as the request, and the method
        // returns whatever execute() gives back.
        return RequestBuilder.newProtoRequest(CheckSubscribeUpdateResponseProto.CheckSubscribeUpdateResponse.class, requestFactory)
                .withCommand("7007")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new UpdateTimeCallback(checkUpdateResultCallback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/subscribe")
                .withParams(action)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory)).execute();
    }

    /**
     * Maps the response to its count field for the caller's callback.
     */
    private static class UpdateTimeCallback extends PbResultHandler<CheckSubscribeUpdateResponseProto.CheckSubscribeUpdateResponse, Long> {

        public UpdateTimeCallback(ResultCallback2<Long> callback) {
            super(callback);
        }

        @Override
        protected Long parseResult(CheckSubscribeUpdateResponseProto.CheckSubscribeUpdateResponse resultContent) {
            return resultContent.count;
        }
    }
}
