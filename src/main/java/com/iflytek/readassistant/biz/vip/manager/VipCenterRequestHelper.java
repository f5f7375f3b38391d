/*
 * Fetches a user's member info and the list of all member rights from the business server. Each
 * public request method first runs JudgeRequiredParamsHelper.judgeUid with a small callback
 * object. That callback calls back into sendVipInfoRequest or sendVipRightsRequest, or reports the
 * uid error. Each send method builds an encrypted protobuf request posted to the business URL. A
 * PbResultHandler subclass then turns the response into entities delivered to the caller's
 * ResultCallback on the main thread.
 */
package com.iflytek.readassistant.biz.vip.manager;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetVipInfoResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetRightInfosResponseProto;
import com.iflytek.readassistant.route.common.entities.RightInfo;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;

import java.util.Arrays;
import java.util.List;

/**
 * Holds no state, so every manager call can create a new instance.
 */
public class VipCenterRequestHelper {
    private static final String TAG = "VipCenterRequestHelper";

    /**
     * 向后台请求用户会员信息
     *
     * @param userCallback
     */
    public void requestUserInfo(
            ResultCallback<VipInfo> userCallback) {
        // The request is sent only after the uid check succeeds. Otherwise userCallback receives
        // the uid error with request id -1.
        JudgeRequiredParamsHelper.judgeUid(new SendVipInfoActionCallback(this, userCallback));
    }

    /**
     * 发送用户会员信息请求
     *
     * @param userCallback
     * @return 请求id
     */
    final long sendVipInfoRequest(final ResultCallback<VipInfo> userCallback) {

        // The command-specific params are an empty Request. All identifying data travels in the
        // base params.
        ContentProtos.Request request = new ContentProtos.Request();
        // The handler receives the raw response and passes the parsed VipInfo to userCallback.
        UserInfoRequestCallback resultHandler = new UserInfoRequestCallback(userCallback);

        PbRequestFactory pbRequestFactory = new PbRequestFactory();

        // Only the path, response class and result handler differ from sendVipRightsRequest. The
        // body comes from the shared BaseParams.Builder params.
        return RequestBuilder.newProtoRequest(GetVipInfoResponseProto.GetVipInfoResponse.class, pbRequestFactory)
                .withCommand("1304")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(resultHandler)
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/do")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(pbRequestFactory))
                .execute();
    }

    /**
     * Only parseResult is supplied here, so the conversion from the response to the callback
     * result is all this class adds to PbResultHandler.
     */
    private static class UserInfoRequestCallback extends
            PbResultHandler<GetVipInfoResponseProto.GetVipInfoResponse, VipInfo> {

        UserInfoRequestCallback(final ResultCallback<VipInfo> resultCallback) {
            super(resultCallback);
        }

        @Override
        protected VipInfo parseResult(GetVipInfoResponseProto.GetVipInfoResponse pbResponse) {
            // Only the vipInfo field of the response is used, and its conversion is left to
            // ProtoEntityParseUtils.
            return ProtoEntityParseUtils.parseVipInfo(pbResponse.vipInfo);
        }
    }


    /**
     * 向后台请求所有权益信息
     *
     * @param userCallback
     */
    public void requestVipRights(
            ResultCallback<List<RightInfo>> userCallback) {
        // This path is the same as requestUserInfo, but it goes through SendActionCallback and
        // ends in sendVipRightsRequest.
        JudgeRequiredParamsHelper.judgeUid(new SendActionCallback(this, userCallback));
    }

    /**
     * 发送所有权益信息请求
     *
     * @param userCallback
     * @return 请求id
     */
    final long sendVipRightsRequest(final ResultCallback<List<RightInfo>> userCallback) {

        // This request is built exactly like sendVipInfoRequest, apart from the command string,
        // the response class and the handler.
        ContentProtos.Request request = new ContentProtos.Request();
        RightsRequestCallback resultHandler = new RightsRequestCallback(userCallback);

        PbRequestFactory pbRequestFactory = new PbRequestFactory();

        // Results are delivered on the main thread. VipRightsCallback therefore updates
        // VipInfoManager.rightsList on that thread.
        return RequestBuilder.newProtoRequest(GetRightInfosResponseProto.GetRightInfosResponse.class, pbRequestFactory)
                .withCommand("1313")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(resultHandler)
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/do")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(pbRequestFactory))
                .execute();
    }

    /**
     * Turns the repeated rights field into a List of RightInfo for the caller.
     */
    private static class RightsRequestCallback extends
            PbResultHandler<GetRightInfosResponseProto.GetRightInfosResponse, List<RightInfo>> {

        RightsRequestCallback(final ResultCallback<List<RightInfo>> resultCallback) {
            super(resultCallback);
        }

        @Override
        protected List<RightInfo> parseResult(GetRightInfosResponseProto.GetRightInfosResponse pbResponse) {
            // Arrays.asList returns a fixed-size list backed by the array. A response with no
            // rights gives an empty list.
            List<RightInfo> rightInfos = Arrays.asList(toRightInfos(pbResponse.rightInfos));
            return rightInfos;
        }

        /**
         * Copies each protobuf right into the RightInfo entity, field by field under the same names.
         */
        private static RightInfo[] toRightInfos(CommonResponseProto.RightInfo[] protoRights) {
            // The result array has the same length as the input and is filled by index, so the
            // server's order is kept. Three protobuf rights give three RightInfo objects in the
            // same positions.
            RightInfo[] rightInfos = new RightInfo[protoRights.length];
            for (int i = 0; i < protoRights.length; i++) {
                CommonResponseProto.RightInfo proto = protoRights[i];
                RightInfo rightInfo = new RightInfo();
                rightInfo.rightId = proto.rightId;
                rightInfo.name = proto.name;
                rightInfo.type = proto.type;
                rightInfo.subscribe = proto.subscribe;
                rightInfo.shareWordNum = proto.shareWordNum;
                rightInfo.removead = proto.removead;
                rightInfo.editWordNum = proto.editWordNum;
                rightInfo.listenTime = proto.listenTime;
                rightInfo.vcnDesc = proto.vcnDesc;
                rightInfo.ttsVcnCount = proto.ttsVcnCount;
                rightInfo.listenItemCount = proto.listenItemCount;
                rightInfo.honorIdent = proto.honorIdent;
                rightInfo.ocrNum = proto.ocrNum;
                rightInfos[i] = rightInfo;
            }
            return rightInfos;
        }
    }
}
