/*
 * Uploads a list of subscription ids to the server as one encrypted protobuf request.
 * sendSubscribeRequest filters the input, makes sure a uid exists and builds a
 * ContentProtos.Request holding the ids. It then sends that request through RequestBuilder with
 * the result delivered on the main thread. SubscribeIdsUploadCallback adapts the response to the
 * caller's ResultCallback. The response body is not read, so success reaches the caller as a null
 * result.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadUserSubscribeResponseProto;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class SubscribeIdsUploadHelper {

    private static final String TAG = "UploadUserSubscribeRequestHelper";

    /**
     * 发送订阅条目请求
     */
    public void sendSubscribeRequest(List<SubscribeInfo> subscribeInfoList, ResultCallback<Object> resultCallback) {
        SdkLog.debug(TAG, "sendRequest()| subscribeInfoList + " + subscribeInfoList);

        // Null or empty input returns at once and no callback method is called.
        if (subscribeInfoList == null || subscribeInfoList.isEmpty()) {
            return;
        }

        // 没有 uid 时先请求 uid
        if (StringUtils.isEmpty(UidManager.getInstance().getUid())) {
            UidManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
            CallbackHelper.notifyError(resultCallback, "300004", "", -1L);
            return;
        }

        ContentProtos.Request request = new ContentProtos.Request();
        ArrayList<String> subIds = new ArrayList<>();

        // Null items and items with a null id are dropped: [A, null, B with null id, C] yields ids
        // A and C; if every item is dropped the request is still sent with an empty array.
        for (SubscribeInfo subscribeInfo : subscribeInfoList) {
            if (subscribeInfo == null || subscribeInfo.getSubId() == null) {
                continue;
            }
            subIds.add(subscribeInfo.getSubId());
        }

        // The id list is copied into a plain array for the protobuf field; one requestFactory
        // serves both the request and its base parameters.
        request.subIds = subIds.toArray(new String[subIds.size()]);

        // 真正建立会话
        PbRequestFactory requestFactory = new PbRequestFactory();
        // Posted to the business URL plus "/subscribe" with command "7001", version "1.0".
        RequestBuilder.newProtoRequest(UploadUserSubscribeResponseProto.UploadUserSubscribeResponse.class, requestFactory)
                .withCommand("7001")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new SubscribeIdsUploadCallback(resultCallback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/subscribe")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    /**
     * 订阅请求的结果处理
     */
    private static class SubscribeIdsUploadCallback extends
            PbResultHandler<UploadUserSubscribeResponseProto.UploadUserSubscribeResponse, Object> {

        /**
         * Hands the caller's callback to the base handler, which reports the outcome to it.
         */
        public SubscribeIdsUploadCallback(ResultCallback<Object> resultCallback) {
            super(resultCallback);
        }

        @Override
        protected Object parseResult(UploadUserSubscribeResponseProto.UploadUserSubscribeResponse response) {
            // Nothing in the response is used, so the caller's success result is null and must not
            // be relied on.
            return null;
        }

    }

}
