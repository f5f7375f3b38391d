/*
 * Loads a page of subscription accounts of a given type string, with count and offset, over an
 * encrypted protobuf request. There are two entry points. The long-returning sendRequest calls
 * sendRealRequest directly and reports SubscribeInfo lists to the constructor's
 * IGetUserSubscribeResultListener through a weakly held GetUserSubscribeResponseListener. That
 * listener also records whether the page is a follow-up (offset above zero) and the caller's from
 * value. The void overload goes through JudgeRequiredParamsHelper first and passes the raw
 * response to a caller-supplied IResultListener. GetUserSubscribeResultParser returns the response
 * unchanged in both paths.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserSubscribeResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.WeakReferenceHelper;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * [获取用户订阅列表请求发送代理者]
 *
 */
public class GetUserSubscribeRequestHelper {

    public static final String SUB_TYPE_USER = "1";
    public static final String SUB_TYPE_HOT = "2";
    public static final String SUB_TYPE_RECOMMEND = "4";
    public static final String SUB_TYPE_NEW = "5";
    public static final String SUB_TYPE_INFOFLOW = "6";

    private static final String TAG = "GetUserSubscribeRequestHelper";

    /**
     * Set in the constructor and shared by every call to the long-returning sendRequest. Each call
     * wraps it in its own weak-reference listener.
     */
    private IGetUserSubscribeResultListener mGetUserSubscribeResultListener;

    public GetUserSubscribeRequestHelper(IGetUserSubscribeResultListener listener) {
        mGetUserSubscribeResultListener = listener;
    }

    /**
     * Starts the request only after JudgeRequiredParamsHelper calls sendActionRequest. If the
     * pre-check fails, the listener gets the error code and message with request id -1.
     */
    public void sendRequest(final String type, final int count, final int offset, final int from,
                            final IResultListener<GetUserSubscribeResponseProto.GetUserSubscribeResponse> listener) {
        Logging.d(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest(){

            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendRequest() | uid success");
                sendRealRequest(type, count, offset,from, listener);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg="+errorMessage);
                ResultEventSender.notifyError(listener, errorCode, errorMessage, -1);
            }
        });
    }
    /**
     * Only type, count and offset are written into the request parameter. The from argument is
     * accepted but not placed in the request.
     */
    final long sendRealRequest(final String type, int count, int offset, int from,
                               final IResultListener<GetUserSubscribeResponseProto.GetUserSubscribeResponse> listener) {

        final PBAbility ability = new PBAbility();
        final RequestProto.CustomizedParam param = new RequestProto.CustomizedParam();
        param.type = type;
        param.count = count;
        param.offset = offset;

        return SimpleRequestCreator
                .newProtoRequest(GetUserSubscribeResponseProto.GetUserSubscribeResponse.class,
                        ability)
                .cmd("7002")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetUserSubscribeResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/subscribe")
                // 设置自定义参数
                .customParam(param)
                // 设置基本协议参数
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability))
                .start();
    }

    /**
     * Skips the pre-check and returns the value from start(). isUp is offset > 0: offset 0 gives
     * false and offset 20 gives true. The from value is what the listener later reports as its
     * type argument.
     */
    public long sendRequest(String type, int count, int offset,int from) {
        Logging.d(TAG, "sendRequest() type = " + type + ", count = " + count + ", offset = " + offset);

        // 创建简单pb请求
        return sendRealRequest(type, count, offset,from,
                new GetUserSubscribeResponseListener(mGetUserSubscribeResultListener, offset > 0, from));
    }

    //===========================================================================
    // 响应解析

    private static class GetUserSubscribeResultParser extends
            PBRequestResultHandler<GetUserSubscribeResponseProto.GetUserSubscribeResponse, GetUserSubscribeResponseProto.GetUserSubscribeResponse> {

        public GetUserSubscribeResultParser(IResultListener<GetUserSubscribeResponseProto.GetUserSubscribeResponse> resultListener) {
            super(resultListener);
        }

        /**
         * The response passes through unchanged, so conversion to SubscribeInfo happens in
         * GetUserSubscribeResponseListener or in the caller's own listener.
         */
        @Override
        protected GetUserSubscribeResponseProto.GetUserSubscribeResponse parseFrom(
                GetUserSubscribeResponseProto.GetUserSubscribeResponse pbResponse) {
            return pbResponse;
        }
    }


    //===========================================================================
    // 请求回调接口定义

    public interface IGetUserSubscribeResultListener {

        /**
         * 请求成功
         *
         * @param subscribeInfos 用户订阅列表
         * @param hasMore        是否还有更多
         */
        void onSuccess(List<SubscribeInfo> subscribeInfos, boolean hasMore, boolean isUp,int type, long requestId);

        /**
         * 请求失败
         *
         */
        void onError(String errorCode, long requestId,int type);
    }

    /**
     * Converts the raw response into SubscribeInfo objects and adds to each callback the isUp flag
     * and type fixed when the request was sent.
     */
    private static class GetUserSubscribeResponseListener implements IResultListener<GetUserSubscribeResponseProto.GetUserSubscribeResponse> {

        private WeakReferenceHelper<IGetUserSubscribeResultListener> mListenerRef;
        /**
         * True when the request was sent with an offset above zero, and is passed unchanged to
         * onSuccess.
         */
        private boolean mIsUp;
        /**
         * Holds the from value given to sendRequest. Both onSuccess and onError report it as their
         * type argument.
         */
        private int mType;

        GetUserSubscribeResponseListener(IGetUserSubscribeResultListener listener, boolean isUp,int type) {
            mListenerRef = new WeakReferenceHelper<>(listener);
            mIsUp = isUp;
            mType = type;
        }

        @Override
        public void onResult(GetUserSubscribeResponseProto.GetUserSubscribeResponse data, long requestId) {
            // A null subList gives an empty list, and the list keeps the server order.
            List<SubscribeInfo> subscribeInfoList = new ArrayList<>();
            CommonResponseProto.SubscribeInfo[] subInfoArray = data.subList;

            if (subInfoArray != null) {
                for (CommonResponseProto.SubscribeInfo subInfo : subInfoArray) {
                    subscribeInfoList.add(ProtoEntityParseUtils.parseSubscribeInfo(subInfo));
                }
            }

            Logging.d(TAG, "onResponse() "+"subscribeInfos = " + subscribeInfoList);
            // If the weakly held listener has been garbage collected, the successful result is
            // dropped without any callback.
            IGetUserSubscribeResultListener listener = mListenerRef.getData();
            if (listener != null) {
                listener.onSuccess(subscribeInfoList, data.hasMore, mIsUp,mType, requestId);
            }
        }

        /**
         * The error message is only logged, not forwarded. The listener receives the code, the
         * request id and the stored type.
         */
        @Override
        public void onError(String errorCode, String errorMsg, long requestId) {
            Logging.d(TAG, "onErrorResponse()" + "| requestId= " + requestId + " errorCode= " + errorCode);
            IGetUserSubscribeResultListener listener = mListenerRef.getData();
            if (listener != null) {
                listener.onError(errorCode, requestId,mType);
            } else {
                Logging.d(TAG, "onErrorResponse()| result listener is null");
            }
        }

        /**
         * Cancellation is not forwarded, so a cancelled request produces no callback on the result
         * listener.
         */
        @Override
        public void onCancel(long requestId) {

        }
    }
}
