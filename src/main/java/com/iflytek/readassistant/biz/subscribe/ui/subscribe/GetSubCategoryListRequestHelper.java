/*
 * Loads the list of subscription categories. sendRequest first goes through
 * JudgeRequiredParamsHelper, and only when that helper calls sendActionRequest does
 * sendRealRequest start the encrypted protobuf request with an empty custom parameter. If the
 * required-parameter step fails, its error code and message are passed to the caller's listener
 * with request id -1. On success, the nested parser converts each proto category into a
 * SubCategoryInfo and the listener receives the list on the main thread.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetSubCategoryListResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

public class GetSubCategoryListRequestHelper {

    private static final String TAG = "GetUserSubscribeRequestHelper";

    public GetSubCategoryListRequestHelper() {

    }

    /**
     * Returns nothing, because the network request may start later, inside the
     * JudgeRequiredParamsHelper callback, or not start at all.
     */
    public void sendRequest(final IResultListener<List<SubCategoryInfo>> requestListener) {

        Logging.d(TAG, "sendRequest()");

        // Both callbacks of this anonymous object capture requestListener, so the same listener
        // gets either the real result or the pre-check error.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest(){

            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendRequest() | uid success");
                sendRealRequest(requestListener);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg="+errorMessage);
                // No request was started at this point, so -1 is passed in place of a request id.
                ResultEventSender.notifyError(requestListener, errorCode, errorMessage, -1);
            }
        });
    }
    /**
     * Skips the required-parameter check, so it should only run after that check has succeeded. It
     * returns the value from start(), which the public sendRequest discards.
     */
    final long sendRealRequest(IResultListener<List<SubCategoryInfo>> requestListener) {
        //===============================================================================
        // 创建简单pb请求

        final PBAbility ability = new PBAbility();
        // No fields are set on this parameter. The command string and URL alone select the
        // category list.
        final RequestProto.CustomizedParam param = new RequestProto.CustomizedParam();

        return SimpleRequestCreator
                .newProtoRequest(GetSubCategoryListResponseProto
                                .GetSubCategoryListResponse.class,
                        ability)
                .cmd("7003")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetSubCategoryListResultParser(requestListener))
                .url(CustomConfig.getBusinessUrl() + "/subscribe")
                // 设置自定义参数
                .customParam(param)
                // 设置基本协议参数
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability))
                .start();
    }

    //===========================================================================
    // 响应解析

    private static class GetSubCategoryListResultParser extends
            PBRequestResultHandler<GetSubCategoryListResponseProto.GetSubCategoryListResponse, List<SubCategoryInfo>> {

        public GetSubCategoryListResultParser(IResultListener<List<SubCategoryInfo>> resultListener) {
            super(resultListener);
        }

        @Override
        protected List<SubCategoryInfo> parseFrom(
                GetSubCategoryListResponseProto.GetSubCategoryListResponse pbResponse) {

            // If the response has no category array, the result is an empty list rather than null.
            // Otherwise the list follows the server order, one SubCategoryInfo per proto entry.
            List<SubCategoryInfo> subCategoryInfoList = new ArrayList<>();
            CommonResponseProto.SubCategoryInfo[] subInfoArray = pbResponse.subCategoryList;

            if (subInfoArray != null) {
                for (CommonResponseProto.SubCategoryInfo subInfo : subInfoArray) {
                    subCategoryInfoList.add(SubCategoryInfo.fromProto(subInfo));
                }
            }

            Logging.d(TAG, "onResponse() "+"subscribeInfoList = " + subCategoryInfoList);
            return subCategoryInfoList;
        }
    }
}
