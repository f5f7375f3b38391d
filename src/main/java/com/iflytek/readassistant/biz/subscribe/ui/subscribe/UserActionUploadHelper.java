/*
 * Sends a batch of user actions to the server as one encrypted protobuf request. sendUserActions
 * turns each UserAction into a ContentProtos.UserAction, copying the action string and converting
 * its entries to CommonProto.Entry key/value pairs. It then sends the resulting array through
 * RequestBuilder, with results delivered on the main thread. UserActionUploadCallback passes the
 * outcome to the caller's ResultCallback, with a null result on success. Unlike the subscription
 * id upload, no uid check is made before sending.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadUserActionResponseProto;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户行为上报
 */
public class UserActionUploadHelper {

    private static final String TAG = "UploadUserSubscribeRequestHelper";

    /**
     * 发送用户行为上报请求
     */
    public void sendUserActions(List<UserAction> userActionList, ResultCallback<Object> resultCallback) {
        SdkLog.debug(TAG, "sendRequest()| userActionList + " + userActionList);

        // A null or empty list is reported as error "300006" with sid -1, so the caller still
        // receives an answer.
        if (CollectionUtils.isEmpty(userActionList)) {
            CallbackHelper.notifyError(resultCallback, "300006", "user action is null", -1L);
            return;
        }

        ContentProtos.Request request = new ContentProtos.Request();
        List<ContentProtos.UserAction> userActions = new ArrayList<>();

        // Null actions are skipped; a list holding only nulls still sends a request with an empty
        // action array.
        for (UserAction userAction : userActionList) {
            if (userAction == null) {
                continue;
            }
            ContentProtos.UserAction userAction2 = new ContentProtos.UserAction();
            // The action string is copied as is, even when empty; only the entries are filtered.
            userAction2.action = userAction.getAction();
            List<CommonProto.Entry> entryList = new ArrayList<>();
            for (UserActionEntry userActionEntry : userAction.getEntrys()) {
                // Entries with a null or empty key or value are dropped: key "a" with value "" and
                // key "" with value "b" are left out, while key "a" with value "b" is sent.
                if (userActionEntry == null || StringUtils.isEmpty(userActionEntry.getKey()) ||
                        StringUtils.isEmpty(userActionEntry.getValue())) {
                    continue;
                }

                CommonProto.Entry keyValuePair = new CommonProto.Entry();
                keyValuePair.key = userActionEntry.getKey();
                keyValuePair.value = userActionEntry.getValue();
                entryList.add(keyValuePair);
            }
            // Each action gets its own entry array, which is empty when every entry was dropped.
            userAction2.entrys = entryList.toArray(new CommonProto.Entry[entryList.size()]);
            userActions.add(userAction2);
        }

        // Actions keep their input order, minus the skipped nulls.
        request.userActions = userActions.toArray(new ContentProtos.UserAction[userActions.size()]);

        // 真正建立会话
        PbRequestFactory requestFactory = new PbRequestFactory();
        // Posted to the business URL plus "/do" with command "4001", version "1.0".
        RequestBuilder.newProtoRequest(UploadUserActionResponseProto.UploadUserActionResponse.class, requestFactory)
                .withCommand("4001")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new UserActionUploadCallback(resultCallback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/do")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    /**
     * 上报请求的结果处理
     */
    private static class UserActionUploadCallback extends
            PbResultHandler<UploadUserActionResponseProto.UploadUserActionResponse, Object> {

        /**
         * Hands the caller's callback to the base handler, which reports the outcome to it.
         */
        public UserActionUploadCallback(ResultCallback<Object> resultCallback) {
            super(resultCallback);
        }

        @Override
        protected Object parseResult(UploadUserActionResponseProto.UploadUserActionResponse response) {
            // The response fields are not read, so success reaches the caller as a null result.
            return null;
        }

    }

}
