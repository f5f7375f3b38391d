/*
 * Fetches the subscription sources of one category from the business server with protobuf command
 * 7004. requestByCategory sends at once and reports to a weakly held SubscribeResultListener.
 * sendRequest first runs the uid check and then hands the raw response to the caller's own
 * callback. Both paths end in buildRequest, which encrypts the request, posts it to the /subscribe
 * endpoint and delivers the result on the main thread.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetSubscribeResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.common.WeakReferenceHelper;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅请求帮助类
 */

public class SubscribeRequestHelper {
    private static final String TAG = "GetSubscribeRequestHelper";
    /**
     * Passed to each SubscribeResponseHandler, which holds it only weakly.
     */
    private SubscribeResultListener listener;

    public SubscribeRequestHelper(SubscribeResultListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike sendRequest, this runs no uid check before building the request. It returns the id
     * from execute, which the handler later receives as requestId.
     */
    public long requestByCategory(String categoryId, int count, int offset) {
        SdkLog.debug(TAG, "sendRequest() categoryId = " + categoryId + ", count = " + count + ", offset = " + offset);
        return buildRequest(categoryId, count, offset, new SubscribeResponseHandler(listener));
    }

    /**
     * Returns nothing, because the request is built only once the uid check succeeds. If the uid
     * check fails, the callback gets an error with request id -1.
     */
    public void sendRequest(final String categoryId, final int count, final int offset, ResultCallback2<GetSubscribeResponseProto.GetSubscribeResponse> callback2) {
        SdkLog.debug(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.judgeUid(new SubscribeUidCallback2(this, categoryId, count, offset, callback2));
    }

    /**
     * Package-private so SubscribeUidCallback2 can call it after the uid check passes.
     */
    final long buildRequest(String categoryId, int count, int offset, ResultCallback2<GetSubscribeResponseProto.GetSubscribeResponse> callback) {
        PbRequestFactory pbRequestFactory = new PbRequestFactory();
        ContentProtos.Request requestContent = new ContentProtos.Request();
        // Only the category and paging fields are set on the body: count is the page size and
        // offset is the start index.
        requestContent.subCategoryId = categoryId;
        requestContent.count = count;
        requestContent.offset = offset;

        return RequestBuilder.newProtoRequest(GetSubscribeResponseProto.GetSubscribeResponse.class, pbRequestFactory)
                .withCommand("7004")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new SubscribeProtoRequest(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/subscribe")
                .withParams(requestContent)
                .withBase(BaseParams.Builder.newBuilder().toRequest(pbRequestFactory))
                .execute();
    }

    private static class SubscribeResponseHandler implements ResultCallback2<GetSubscribeResponseProto.GetSubscribeResponse> {
        /**
         * Held weakly, so a pending request does not keep the listener alive. If the listener has
         * been collected, the result is dropped.
         */
        private WeakReferenceHelper<SubscribeResultListener> listenerHolder;

        public SubscribeResponseHandler(SubscribeResultListener listener) {
            this.listenerHolder = new WeakReferenceHelper<>(listener);
        }

        @Override
        public void onResult(GetSubscribeResponseProto.GetSubscribeResponse response, long requestId) {
            // A null subList gives an empty list rather than null, so onSuccess here always
            // receives a list.
            List<SubscribeInfo> subscribeInfos = new ArrayList<SubscribeInfo>();
            CommonResponseProto.SubscribeInfo[] subscribeProtos = response.subList;
            if(subscribeProtos != null) {
                for(CommonResponseProto.SubscribeInfo proto : subscribeProtos){
                    subscribeInfos.add(ProtoEntityParseUtils.parseSubscribeInfo(proto));
                }
            }

            SdkLog.debug(TAG, "onResponse() subscribeInfos = " + subscribeInfos);
            SubscribeResultListener listener = listenerHolder.getData();
            if (listener != null) {
                // The server's hasMore flag is passed through unchanged.
                listener.onSuccess(subscribeInfos, response.hasMore, requestId);
            }
        }

        /**
         * A cancellation is not reported to the listener.
         */
        @Override
        public void onCancel(long requestId) {

        }

        @Override
        public void onError(String serviceCode, String errorCode, long requestId) {
            SdkLog.debug(TAG, "onErrorResponse()| requestId= " + requestId + " errorCode= " + serviceCode);
            SubscribeResultListener listener = listenerHolder.getData();
            if (listener != null) {
                // Only serviceCode reaches the listener; errorCode is not forwarded.
                listener.onError(serviceCode, requestId);
            } else {
                SdkLog.debug(TAG, "onErrorResponse()| result listener is null");
            }
        }
    }

    /**
     * Parses nothing: the response object is handed to the callback as is.
     */
    private static class SubscribeProtoRequest extends PbResultHandler<GetSubscribeResponseProto.GetSubscribeResponse, GetSubscribeResponseProto.GetSubscribeResponse> {
        public SubscribeProtoRequest(ResultCallback2<GetSubscribeResponseProto.GetSubscribeResponse> resultCallback) {
            super(resultCallback);
        }

        @Override
        protected GetSubscribeResponseProto.GetSubscribeResponse parseResult(GetSubscribeResponseProto.GetSubscribeResponse bizResponse) {
            return bizResponse;
        }
    }



    public interface SubscribeResultListener {
        void onError(String errorCode, long requestId);

        void onSuccess(List<SubscribeInfo> subscribeInfos, boolean hasMore, long requestId);
    }
}
