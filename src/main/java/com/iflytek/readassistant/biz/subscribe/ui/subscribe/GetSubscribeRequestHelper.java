/*
 * Loads a page of subscription accounts for one sub-category, by category id, count and offset,
 * over an encrypted protobuf request. There are two entry points. The long-returning sendRequest
 * calls sendRealRequest directly and sends the result to the IGetSubscribeResultListener given to
 * the constructor, through a weakly held GetSubscribeResponseListener. The other overload goes
 * through JudgeRequiredParamsHelper first and hands the raw response to a caller-supplied
 * IResultListener. In both paths GetSubscribeResultParser passes the response through unchanged,
 * so any conversion to SubscribeInfo happens in GetSubscribeResponseListener.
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
import com.iflytek.readassistant.dependency.generated.pb.nano.GetSubscribeResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.WeakReferenceHelper;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取分类订阅内容
 */

public class GetSubscribeRequestHelper {
    private static final String TAG = "GetSubscribeRequestHelper";

    /**
     * Set once in the constructor and reused for every request from the long-returning
     * sendRequest. Each request wraps it in a new weak-reference listener.
     */
    private IGetSubscribeResultListener mGetSubscribeResultListener;

    public GetSubscribeRequestHelper(IGetSubscribeResultListener listener) {
        mGetSubscribeResultListener = listener;
    }

    /**
     * Sends at once, without the JudgeRequiredParamsHelper pre-check. It returns the value from
     * start(), and the result reaches the constructor's listener as SubscribeInfo objects.
     */
    public long sendRequest(String categoryId, int count, int offset) {
        Logging.d(TAG, "sendRequest() categoryId = " + categoryId + ", count = " + count + ", offset = " + offset);
        // 创建简单pb请求
        return sendRealRequest(categoryId, count, offset,
                new GetSubscribeResponseListener(mGetSubscribeResultListener));
    }

    /**
     * Returns nothing, because the request is only started once JudgeRequiredParamsHelper calls
     * sendActionRequest. If the pre-check fails instead, the listener gets its error code and
     * message with request id -1.
     */
    public void sendRequest(final String categoryId, final int count, final int offset,
                            final IResultListener<GetSubscribeResponseProto.GetSubscribeResponse> listener) {
        Logging.d(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest(){

            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendRequest() | uid success");
                sendRealRequest(categoryId, count, offset, listener);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg="+errorMessage);
                ResultEventSender.notifyError(listener, errorCode, errorMessage, -1);
            }
        });
    }
    /**
     * Does the actual send for both overloads. The categoryId argument ends up in the
     * subCategoryId field of the request parameter.
     */
    final long sendRealRequest(String subCategoryId, int count, int offset,
                               IResultListener<GetSubscribeResponseProto.GetSubscribeResponse> listener) {

        final PBAbility ability = new PBAbility();
        final RequestProto.CustomizedParam param = new RequestProto.CustomizedParam();
        param.subCategoryId = subCategoryId;
        param.count = count;
        param.offset = offset;

        return SimpleRequestCreator
                .newProtoRequest(GetSubscribeResponseProto.GetSubscribeResponse.class,
                        ability)
                .cmd("7004")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetSubscribeResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/subscribe")
                // 设置自定义参数
                .customParam(param)
                // 设置基本协议参数
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability))
                .start();
    }

    //===========================================================================
    // 响应解析

    private static class GetSubscribeResultParser extends
            PBRequestResultHandler<GetSubscribeResponseProto.GetSubscribeResponse, GetSubscribeResponseProto.GetSubscribeResponse> {

        public GetSubscribeResultParser(IResultListener<GetSubscribeResponseProto.GetSubscribeResponse> resultListener) {
            super(resultListener);
        }

        /**
         * The response is returned unchanged, so the listener receives the full
         * GetSubscribeResponse, including hasMore and the raw subList.
         */
        @Override
        protected GetSubscribeResponseProto.GetSubscribeResponse parseFrom(
                GetSubscribeResponseProto.GetSubscribeResponse pbResponse) {
            return pbResponse;
        }
    }


    //===========================================================================
    // 请求回调接口定义

    public interface IGetSubscribeResultListener {

        /**
         * 请求成功
         *
         * @param subscribeInfos 订阅列表
         * @param hasMore        是否还有更多
         */
        void onSuccess(List<SubscribeInfo> subscribeInfos, boolean hasMore, long requestId);

        /**
         * 请求失败
         *
         */
        void onError(String errorCode, long requestId);
    }

    /**
     * Adapts the raw response listener to IGetSubscribeResultListener. It turns the proto subList
     * into SubscribeInfo objects and forwards the result with the request id.
     */
    private static class GetSubscribeResponseListener implements IResultListener<GetSubscribeResponseProto.GetSubscribeResponse> {
        private WeakReferenceHelper<IGetSubscribeResultListener> mListenerRef;

        public GetSubscribeResponseListener(IGetSubscribeResultListener listener) {
            // The listener is held only weakly, so a listener that has been garbage collected
            // (such as a closed screen) is not kept alive by a pending request.
            mListenerRef = new WeakReferenceHelper<>(listener);
        }

        @Override
        public void onResult(GetSubscribeResponseProto.GetSubscribeResponse data, long requestId) {
            // A null subList becomes an empty list. onSuccess is still called with the response's
            // hasMore value.
            List<SubscribeInfo> subscribeInfoList = new ArrayList<>();
            CommonResponseProto.SubscribeInfo[] subInfoArray = data.subList;

            if (subInfoArray != null) {
                for (CommonResponseProto.SubscribeInfo subInfo : subInfoArray) {
                    subscribeInfoList.add(ProtoEntityParseUtils.parseSubscribeInfo(subInfo));
                }
            }

            Logging.d(TAG, "onResponse() "+"subscribeInfos = " + subscribeInfoList);
            // If the listener has already been collected, the successful result is dropped without
            // any callback.
            IGetSubscribeResultListener listener = mListenerRef.getData();
            if (listener != null) {
                listener.onSuccess(subscribeInfoList, data.hasMore, requestId);
            }
        }

        /**
         * Forwards only the error code and request id. The error message is used for nothing here.
         */
        @Override
        public void onError(String errorCode, String errorMsg, long requestId) {
            Logging.d(TAG, "onErrorResponse()" + "| requestId= " + requestId + " errorCode= " + errorCode);
            IGetSubscribeResultListener listener = mListenerRef.getData();
            if (listener != null) {
                listener.onError(errorCode, requestId);
            } else {
                Logging.d(TAG, "onErrorResponse()| result listener is null");
            }
        }

        /**
         * Cancellation is not forwarded, so the result listener gets neither success nor error for
         * a cancelled request.
         */
        @Override
        public void onCancel(long requestId) {

        }
    }
}
