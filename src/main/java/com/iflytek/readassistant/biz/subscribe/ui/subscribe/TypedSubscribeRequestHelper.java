/*
 * Fetches subscription sources of one type string with protobuf command 7002, using the same
 * encrypted /subscribe endpoint and main-thread delivery as the other helpers here. requestByType
 * sends at once and reports to a weakly held TypedSubscribeListener, passing along the caller's
 * flags and whether the page started past offset 0. sendRequest first runs the uid check and then
 * gives the raw response to the caller's callback. SubscribeGuideController uses requestByType
 * with type "4".
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserSubscribeResponseProto;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.common.WeakReferenceHelper;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class TypedSubscribeRequestHelper {
	
    private static final String TAG = "GetUserSubscribeRequestHelper";

	/**
	 * Type codes sent in the request's type field; the shown constants cover 1, 2, 4, 5 and 6.
	 */
	public static final String TYPE_FIRST = "1";
	
	public static final String TYPE_SECOND = "2";

	public static final String TYPE_FOURTH = "4";

	public static final String TYPE_FIFTH = "5";

	public static final String TYPE_SIXTH = "6";
    
    private TypedSubscribeListener listener;

    public TypedSubscribeRequestHelper(TypedSubscribeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns nothing, because the request is built only after the uid check succeeds. A uid
     * failure reaches callback2 as an error with request id -1.
     */
    public void sendRequest(String type, final int count, final int offset, final int flags, ResultCallback2<GetUserSubscribeResponseProto.GetUserSubscribeResponse> callback2) {
        SdkLog.debug(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.judgeUid(new TypedSubscribeUidCallback(this, type, count, offset, flags, callback2));
    }

    /**
     * Package-private so TypedSubscribeUidCallback can call it after the uid check passes. It
     * returns the request id from execute.
     */
    final long buildRequest(String type, int count, int offset, int flags, ResultCallback2<GetUserSubscribeResponseProto.GetUserSubscribeResponse> callback) {
        PbRequestFactory pbRequestFactory = new PbRequestFactory();
        ContentProtos.Request requestContent = new ContentProtos.Request();
        // Type, page size and start index are the only body fields set.
        requestContent.type = type;
        requestContent.count = count;
        requestContent.offset = offset;

        return RequestBuilder.newProtoRequest(GetUserSubscribeResponseProto.GetUserSubscribeResponse.class, pbRequestFactory)
                .withCommand("7002")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new TypedSubscribeProtoRequest(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/subscribe")
                .withParams(requestContent)
                .withBase(BaseParams.Builder.newBuilder().toRequest(pbRequestFactory))
                .execute();
    }
    
    public long requestByType(String type, int count, int offset, int flags) {
        SdkLog.debug(TAG, "sendRequest() type = " + type + ", count = " + count + ", offset = " + offset);
        // The expression offset > 0 becomes the handler's third constructor argument and reaches
        // the listener as hasMoreType. For example, offset 0 gives false and offset 20 gives true.
        return buildRequest(type, count, offset, flags, new TypedSubscribeResponseHandler(listener, offset > 0, flags));
    }
    
    private static class TypedSubscribeResponseHandler implements ResultCallback2<GetUserSubscribeResponseProto.GetUserSubscribeResponse> {
        /**
         * Held weakly, so a finished screen is not kept alive by a pending request. If the
         * listener is gone, the result is dropped.
         */
        private WeakReferenceHelper<TypedSubscribeListener> listenerHolder;
        
        private boolean hasMore;
        
        private int flags;
        
        TypedSubscribeResponseHandler(TypedSubscribeListener listener, boolean hasMore, int flags) {
            this.listenerHolder = new WeakReferenceHelper<TypedSubscribeListener>(listener);
            this.hasMore = hasMore;
            this.flags = flags;
        }

        @Override
        public void onResult(GetUserSubscribeResponseProto.GetUserSubscribeResponse response, long requestId) {
            // A null subList yields an empty list, so a success callback here always receives a
            // list.
            List<SubscribeInfo> subscribeInfos = new ArrayList<SubscribeInfo>();
            CommonResponseProto.SubscribeInfo[] subscribeProtos = response.subList;
            if(subscribeProtos != null) {
                for(CommonResponseProto.SubscribeInfo proto : subscribeProtos){
                    subscribeInfos.add(ProtoEntityParseUtils.parseSubscribeInfo(proto));
                }
            }

            SdkLog.debug(TAG, "onResponse() subscribeInfos = " + subscribeInfos);
            TypedSubscribeListener listener = listenerHolder.getData();
            if (listener != null) {
                // The arguments, in order, are the parsed list, the server's hasMore, the offset >
                // 0 value, the caller's flags and the request id.
                listener.onSuccess(subscribeInfos, response.hasMore, hasMore, flags, requestId);
            }
        }

        @Override
        public void onCancel(long requestId) {

        }

        @Override
        public void onError(String serviceCode, String errorCode, long requestId) {
            SdkLog.debug(TAG, "onErrorResponse()| requestId= " + requestId + " errorCode= " + serviceCode);
            TypedSubscribeListener listener = listenerHolder.getData();
            if (listener != null) {
                // The flags also accompany errors, so the listener gets them on either outcome.
                listener.onError(serviceCode, requestId, flags);
            } else {
                SdkLog.debug(TAG, "onErrorResponse()| result listener is null");
            }
        }
    }

    /**
     * Parses nothing: the response object is passed to the callback unchanged.
     */
    private static class TypedSubscribeProtoRequest extends PbResultHandler<GetUserSubscribeResponseProto.GetUserSubscribeResponse, GetUserSubscribeResponseProto.GetUserSubscribeResponse> {
        public TypedSubscribeProtoRequest(ResultCallback2<GetUserSubscribeResponseProto.GetUserSubscribeResponse> resultCallback) {
            super(resultCallback);
        }

        @Override
        protected GetUserSubscribeResponseProto.GetUserSubscribeResponse parseResult(GetUserSubscribeResponseProto.GetUserSubscribeResponse bizResponse) {
            return bizResponse;
        }
    }



	/**
	 * Both methods receive the flags that were given to requestByType.
	 */
	public interface TypedSubscribeListener {
        void onError(String errorCode, long requestId, int flags);

        void onSuccess(List<SubscribeInfo> subscribeInfos, boolean hasMore, boolean hasMoreType, int flags, long requestId);
    }
}
