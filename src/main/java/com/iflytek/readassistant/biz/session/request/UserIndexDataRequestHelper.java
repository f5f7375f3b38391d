package com.iflytek.readassistant.biz.session.request;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.judge.ModelConverter;
import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.messages.CommonProtos;
import com.iflytek.readassistant.dependency.generated.proto.messages.UserIndexProtos;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 获取用户首页数据
 */
public class UserIndexDataRequestHelper {
    private static final String TAG = "GetUserIndexDataRequestHelper";

    /**
     * Nothing is sent here. judgeUid checks the uid first. Its callback then calls sendRealRequest
     * on success, or reports the error to resultCallback2.
     */
    public void sendRequest(ResultCallback2<UserIndexData> resultCallback2){
        SdkLog.debug(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.judgeUid(new UserIndexRequestCallback(this, resultCallback2));
    }

    /**
     * Package-private so that UserIndexRequestCallback can call it. The request sets no fields of
     * its own. Unlike the login requests, it goes to "/user" with path 2003.
     */
    final long sendRealRequest(ResultCallback2<UserIndexData> resultCallback2){
        SdkLog.debug(TAG, "sendRealRequest()");
        CommonProtos.Request request = new CommonProtos.Request();
        PbRequestFactory factory = new PbRequestFactory();
        return RequestBuilder.newProtoRequest(UserIndexProtos.UserIndexResponse.class, factory)
                .withPath("2003").withUrl("1.0").withReuse(true).withSyncFlag(true)
                .withName("Business_ProtobufRequest").withResultHandler(
                        new UserIndexDataParser(resultCallback2))
                .withMethod(BusinessUrlConfig.getBusinessUrl2() + "/user")
                .withParams(request)
                .withBody(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
    }

    private static class UserIndexDataParser extends
            PbResultHandler<UserIndexProtos.UserIndexResponse, UserIndexData> {

        public UserIndexDataParser(ResultCallback2<UserIndexData> resultCallback2) {
            super(resultCallback2);
        }

        @Override
        protected UserIndexData parseResult(UserIndexProtos.UserIndexResponse userInfoResponse) {
            return ModelConverter.convertSession(userInfoResponse.session);
        }
    }
}
