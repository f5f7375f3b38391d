/*
 * Builds the two server requests behind VipInfoManager: one for VIP info and one for the VIP
 * rights list. Each public send method first goes through JudgeRequiredParamsHelper. When the
 * check passes, sendActionRequest calls the matching real-request method; otherwise the error code
 * and message go to the caller's listener via ResultEventSender with -1. Both real requests are
 * encrypted protobuf requests to the business URL plus "/do" and deliver results on the main
 * thread. They differ in command ("1304" or "1313"), response class and parser, and each parser
 * turns the response into the listener's type.
 */
package com.iflytek.readassistant.biz.broadcast.model.vip;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetRightInfosResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetVipInfoResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.Arrays;
import java.util.List;

/**
 *     获取用户Vip信息请求助手类
 */
public class VipInfoRequestHelper {



    /** Log tag */
    private static final String TAG = "VipCenterRequestHelper";



    /**
     * 发送获取登录用户的Vip信息请求
     * 通过网络获取此用户的Vip信息
     *
     * @param listener 回调listener
     */
    public void sendVipInfoRequest(final IResultListener<VipInfo> listener) {
        /**
         1.param judgment
         - When the required parameters for success //2. send request.
         - When the required parameter is not successful;
         */
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            /**
             * 2.send request
             */
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendVipInfoActionRequest() | uid success");
                // The request is sent only from this callback, so no network call happens when the
                // required-parameter check fails.
                sendVipInfoRealRequest(listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                // The parameter check's failure reaches the caller through the same listener that
                // a real response would use.
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1);
            }
        });

    }

    /**
     * 发送获取登录用户的Vip信息真实请求
     * 通过网络获取此用户的Vip信息
     *
     * @param listener 回调listener
     */
    final long sendVipInfoRealRequest(final IResultListener<VipInfo> listener) {
        // Request-specific parameters are left at their defaults; the request carries only the
        // base parameters built below.
        RequestProto.CustomizedParam requestParam = new RequestProto.CustomizedParam();
        Class<GetVipInfoResponseProto.GetVipInfoResponse> responseClass = GetVipInfoResponseProto.GetVipInfoResponse.class;
        // The same PBAbility instance is passed both to newProtoRequest and to the base-param
        // builder.
        PBAbility pbBaseParam = new PBAbility();

        // Returns the long produced by start(); sendVipInfoRequest discards it.
        return SimpleRequestCreator.newProtoRequest(responseClass,pbBaseParam)
                .cmd("1304").protocolVersion("1.0")
                .encrypt(true).deliverResultOnMainThread(true).tag("Business_ProtobufRequest")
                .listen(new GetVipInfoResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/do")
                .customParam(requestParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbBaseParam))
                .start();
    }

    /**
     * 发送获取登录用户的Vip权益信息请求
     * 通过网络获取Vip权益信息
     *
     * @param listener 回调listener
     */
    public void sendVipRightRequest(final IResultListener<List<CommonResponseProto.RightInfo>> listener) {
        /**
         1.param judgment
         - When the required parameters for success //2. send request.
         - When the required parameter is not successful;
         */
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            /**
             * 2.send request
             */
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                // As with the info request, the rights request starts only after the parameter
                // check succeeds.
                sendVipRightRealRequest(listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                // The error is forwarded with -1 as the last argument, like the info request's
                // error path.
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1);
            }
        });
    }

    /**
     * 发送获取登录用户的Vip权益信息真实请求
     * 通过网络获取Vip权益信息
     *
     * @param listener 回调listener
     */
    final long sendVipRightRealRequest(final IResultListener<List<CommonResponseProto.RightInfo>> listener) {
        // Request-specific parameters are again left at their defaults.
        RequestProto.CustomizedParam requestParam = new RequestProto.CustomizedParam();
        Class<GetRightInfosResponseProto.GetRightInfosResponse> responseClass = GetRightInfosResponseProto.GetRightInfosResponse.class;
        PBAbility pbBaseParam = new PBAbility();

        // This matches the info request except for command "1313", the response class and the
        // parser.
        return SimpleRequestCreator.newProtoRequest(responseClass,pbBaseParam)
                .cmd("1313").protocolVersion("1.0")
                .encrypt(true).deliverResultOnMainThread(true).tag("Business_ProtobufRequest")
                .listen(new GetVipRightResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/do")
                .customParam(requestParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbBaseParam))
                .start();
    }


    /**
     * 获取Vip信息结果解析器
     *
     */
    private static class GetVipInfoResultParser extends PBRequestResultHandler<GetVipInfoResponseProto.GetVipInfoResponse, VipInfo> {

        /**
         * 构造函数
         *
         * @param listener 回调listener
         */
        GetVipInfoResultParser(IResultListener<VipInfo> listener) {
            super(listener);
        }

        @Override
        protected VipInfo parseFrom(GetVipInfoResponseProto.GetVipInfoResponse data) {
            // Only the nested vipInfo message is converted; any other fields of the response are
            // not read here.
            return ProtoEntityParseUtils.parseVipInfo(data.vipInfo);
        }
    }

    /**
     * 获取Vip权益信息结果解析器
     *
     */
    private static class GetVipRightResultParser extends PBRequestResultHandler<GetRightInfosResponseProto.GetRightInfosResponse, List<CommonResponseProto.RightInfo>> {

        /**
         * 构造函数
         *
         * @param listener 回调listener
         */
        GetVipRightResultParser(IResultListener<List<CommonResponseProto.RightInfo>> listener) {
            super(listener);
        }

        @Override
        protected List<CommonResponseProto.RightInfo> parseFrom(GetRightInfosResponseProto.GetRightInfosResponse data) {
            // Arrays.asList returns a fixed-size list backed by the response array. VipInfoManager
            // copies it into its own list with addAll, so its list stays resizable.
            return Arrays.asList(data.rightInfos);
        }
    }





}
