/*
 * Fetches the user's home-page counters in two steps. First, sendRequest has
 * JudgeRequiredParamsHelper.judgeUid check the user id, and its UserIndexRequestCallback calls
 * sendRealRequest only on success. sendRealRequest then sends the encrypted protobuf call, and
 * UserIndexDataParser turns the reply's indexData into a UserIndexData through ProtoEntityParser.
 * On a failed id check the caller's callback gets an error instead, and sendRealRequest is not
 * called.
 */
package com.iflytek.readassistant.biz.session.request;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserIndexDataResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 获取用户首页数据
 */
public class UserIndexDataRequestHelper {
    private static final String TAG = "GetUserIndexDataRequestHelper";

    public void sendRequest(ResultCallback2<UserIndexData> resultCallback2){
        SdkLog.debug(TAG, "sendRequest()");
        // Returns no request id, since the real request is started from the callback rather than
        // here.
        JudgeRequiredParamsHelper.judgeUid(new UserIndexRequestCallback(this, resultCallback2));
    }

    /**
     * Package-private so that UserIndexRequestCallback can call it. The request sets no fields of
     * its own. Unlike the login requests, it goes to "/user" with command 2003.
     */
    final long sendRealRequest(ResultCallback2<UserIndexData> resultCallback2){
        SdkLog.debug(TAG, "sendRealRequest()");
        ContentProtos.Request request = new ContentProtos.Request();
        // One factory per call is shared by the body and its base params.
        PbRequestFactory factory = new PbRequestFactory();
        return RequestBuilder.newProtoRequest(GetUserIndexDataResponseProto.GetUserIndexDataResponse.class, factory)
                .withCommand("2003").withVersion("1.0").withEncryptEnabled(true).withResultOnMainThread(true)
                .withName("Business_ProtobufRequest").withResultHandler(
                        new UserIndexDataParser(resultCallback2))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/user")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
    }

    private static class UserIndexDataParser extends
            PbResultHandler<GetUserIndexDataResponseProto.GetUserIndexDataResponse, UserIndexData> {

        public UserIndexDataParser(ResultCallback2<UserIndexData> resultCallback2) {
            super(resultCallback2);
        }

        @Override
        protected UserIndexData parseResult(GetUserIndexDataResponseProto.GetUserIndexDataResponse userInfoResponse) {
            return ProtoEntityParser.parseUserIndexData(userInfoResponse.indexData);
        }
    }
}
