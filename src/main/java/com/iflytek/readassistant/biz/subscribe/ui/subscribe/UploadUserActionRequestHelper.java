/*
 * Sends a list of app-side user actions to the business server's "/do" endpoint as an encrypted
 * protobuf request with command "4001". sendRequest reports an empty list as an error through the
 * listener and sends nothing. Otherwise it builds one RequestProto.UserAction per non-null action,
 * keeping only entries whose key and value are both non-empty. The nested parser passes the server
 * reply back to the same listener without reading any field of it.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadUserActionResponseProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

public class UploadUserActionRequestHelper {

    private static final String TAG = "UploadUserSubscribeRequestHelper";

    public void sendRequest(List<UserAction> userActionList, IResultListener<Object> listener) {
        Logging.d(TAG, "sendRequest()| userActionList + " + userActionList);
        // An empty list fails at once with error code "300006", and no request is built.
        if (ArrayUtils.isEmpty(userActionList)) {
            ResultEventSender.notifyError(listener, "300006", "user action is null", -1L);
            return;
        }


        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        List<RequestProto.UserAction> userActions = new ArrayList<>();
        // Null actions are skipped silently. A list holding only nulls passes the check above and
        // still sends a request with an empty userActions array.
        for (UserAction userAction : userActionList) {
            if (userAction == null) {
                continue;
            }
            RequestProto.UserAction userActionParam = new RequestProto.UserAction();
            userActionParam.action = userAction.getAction();
            List<CommonProto.Entry> entrys = new ArrayList<>();
            // Example: entries ("a","1"), ("b",""), null give a single proto entry, "a"="1". An
            // action whose entries are all dropped is still sent, with an empty entrys array.
            for (UserActionEntry entry : userAction.getEntrys()) {
                if (entry == null || StringUtils.isEmpty(entry.getKey())
                        || StringUtils.isEmpty(entry.getValue())) {
                    continue;
                }
                CommonProto.Entry entryParams = new CommonProto.Entry();
                entryParams.key = entry.getKey();
                entryParams.value = entry.getValue();
                entrys.add(entryParams);
            }

            // Nano proto fields are arrays, so the collected list is copied into an array of
            // exactly its size.
            userActionParam.entrys = entrys.toArray(new CommonProto.Entry[entrys.size()]);

            userActions.add(userActionParam);
        }
        customizedParam.userActions = userActions.toArray(new RequestProto.UserAction[userActions
                .size()]);
        // The same PBAbility instance goes to both the request creator and the base-param builder,
        // so the request and its base parameters are built around one object.
        PBAbility pbAbility = new PBAbility();
        SimpleRequestCreator.newProtoRequest(UploadUserActionResponseProto
                .UploadUserActionResponse.class, pbAbility)
                .cmd("4001")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new UploadUserActionResultParser(listener))
                .url(CustomConfig.getBusinessUrl() +  "/do")
                .customParam(customizedParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();
    }

    /**
     * Binds the upload response type to the caller's listener. parseFrom ignores the reply and
     * yields null, so no data from the response body reaches the listener.
     */
    private static class UploadUserActionResultParser extends PBRequestResultHandler<
            UploadUserActionResponseProto.UploadUserActionResponse, Object> {

        public UploadUserActionResultParser(IResultListener<Object> listener) {
            super(listener);
        }

        @Override
        protected Object parseFrom(UploadUserActionResponseProto
                                                    .UploadUserActionResponse response) {
            // 无需解析返回内容
            return null;
        }
    }
}
