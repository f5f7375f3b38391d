/*
 * Uploads the subscription ids from a list of SubscribeInfo to the business server's "/subscribe"
 * endpoint as an encrypted protobuf request with command "7001". An upload needs a uid from
 * UidManager. Without one, sendRequest asks UidManager for a uid, reports error "300004" and
 * returns, so the caller must retry once a uid exists. The nested parser links the reply to the
 * caller's listener without reading it.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadUserSubscribeResponseProto;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

public class UploadUserSubscribeRequestHelper {

    private static final String TAG = "UploadUserSubscribeRequestHelper";

    public void sendRequest(List<SubscribeInfo> subscribeInfoList, IResultListener<Object> listener) {
        Logging.d(TAG, "sendRequest()| subscribeInfoList + " + subscribeInfoList);
        // Unlike a missing uid, a null or empty list returns without calling the listener at all,
        // so a caller waiting on it gets no callback.
        if (subscribeInfoList == null || subscribeInfoList.isEmpty()) {
            return;
        }

        // 没有uid不允许上传订阅关系
        if (StringUtils.isEmpty(UidManager.getInstance().getUid())) {
            // The uid request is only started here, not awaited. This upload is dropped and is not
            // resent by this method.
            UidManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
            ResultEventSender.notifyError(listener, "300004", "", -1L);
            return;
        }

        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        List<String> ids = new ArrayList<>();
        // Entries that are null or have a null subId are skipped, while empty-string ids are kept.
        // Example: [A("s1"), null, B(null)] gives subIds ["s1"].
        for (SubscribeInfo subscribeInfo : subscribeInfoList) {
            if (subscribeInfo != null && subscribeInfo.getSubId() != null) {
                ids.add(subscribeInfo.getSubId());
            }
        }
        // If every entry was skipped, the request is still sent, with an empty subIds array.
        customizedParam.subIds = ids.toArray(new String[ids.size()]);
        PBAbility pbAbility = new PBAbility();
        SimpleRequestCreator.newProtoRequest(UploadUserSubscribeResponseProto
                .UploadUserSubscribeResponse.class, pbAbility)
                .cmd("7001")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new UploadUserSubscribeResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/subscribe")
                .customParam(customizedParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();
    }

    /**
     * Ties the subscribe response type to the caller's listener. parseFrom returns null without
     * reading the reply, so only the outcome of the request matters to callers.
     */
    private static class UploadUserSubscribeResultParser extends PBRequestResultHandler<
            UploadUserSubscribeResponseProto.UploadUserSubscribeResponse, Object> {

        public UploadUserSubscribeResultParser(IResultListener<Object> listener) {
            super(listener);
        }

        @Override
        protected Object parseFrom(UploadUserSubscribeResponseProto
                                                    .UploadUserSubscribeResponse response) {
            // 无需解析返回内容
            return null;
        }
    }
}
