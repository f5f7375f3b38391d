/*
 * Sends two account requests, login and session lookup, as encrypted protobuf calls to the
 * business server's "/do" path, each with its own command number. Each public method fills a
 * ContentProtos.Request, builds the call with RequestBuilder and returns the long that execute()
 * gives back. The reply is decoded into the response class passed to newProtoRequest. A small
 * PbResultHandler subclass then logs it and returns it unchanged as the parsed result for the
 * callback given to its constructor, with results requested on the main thread.
 */
package com.iflytek.readassistant.biz.session.request;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetSessionResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.LoginResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 与登录相关的请求
 */
public class AccountLoginRequestHelper {
    private static final String TAG = "AccountLoginRequestHelper";

    /**
     * 登录2.0接口
     */
    public long requestLoginV2(String uid, String phone,
                                       String nickName, String figureData, String sex,
            ResultCallback2<LoginResponseProto.LoginResponse> resultCallback2) {
        // Only the user id and the four profile fields are set; every other field of the request
        // keeps its default.
        ContentProtos.Request request = new ContentProtos.Request();
        request.userId = uid;
        request.phone = phone; // 手机号
        request.nickName = nickName;    // 昵称
        request.figureData = figureData;    // 头像信息
        request.sex = sex;              // 性别

        // A new factory is made for each call, and that call's request body and base params share
        // it.
        PbRequestFactory factory = new PbRequestFactory();
        // The command string and version select the server operation. requestAccountSession uses
        // the same settings except for command 1211.
        return RequestBuilder.newProtoRequest(LoginResponseProto.LoginResponse.class, factory)
                .withCommand("1210").withVersion("1.0").withEncryptEnabled(true).withResultOnMainThread(true)
                .withName("Business_ProtobufRequest").withResultHandler(
                        new AccountInfoParser(resultCallback2))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/do")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
    }

    /**
     * 获取账号的会话信息
     */
    public long requestAccountSession(String uid, ResultCallback2<GetSessionResponseProto.GetSessionResponse> resultCallback2) {
        // Only the user id is sent to look up the session.
        ContentProtos.Request request = new ContentProtos.Request();
        request.userId = uid;

        PbRequestFactory factory = new PbRequestFactory();
        return RequestBuilder.newProtoRequest(GetSessionResponseProto.GetSessionResponse.class, factory)
                .withCommand("1211").withVersion("1.0").withEncryptEnabled(true).withResultOnMainThread(true)
                .withName("Business_ProtobufRequest").withResultHandler(
                        new AccountSessionParser(resultCallback2))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/do")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
    }

    /**
     * parseResult is an identity mapping: input and output types are the same, so the decoded
     * GetSessionResponse is only logged and returned.
     */
    private static class AccountSessionParser extends
            PbResultHandler<GetSessionResponseProto.GetSessionResponse, GetSessionResponseProto.GetSessionResponse> {

        AccountSessionParser(ResultCallback2<GetSessionResponseProto.GetSessionResponse> resultCallback2) {
            super(resultCallback2);
        }

        @Override
        protected GetSessionResponseProto.GetSessionResponse parseResult(GetSessionResponseProto.GetSessionResponse response) {
            SdkLog.debug(TAG, "GetAccountSessionResultParser " + " GetSessionResponse="
                    + response);
            return response;
        }
    }

    /**
     * Same pass-through as AccountSessionParser, for the login reply.
     */
    private static class AccountInfoParser extends
            PbResultHandler<LoginResponseProto.LoginResponse, LoginResponseProto.LoginResponse> {

        AccountInfoParser(ResultCallback2<LoginResponseProto.LoginResponse> resultCallback2) {
            super(resultCallback2);
        }

        @Override
        protected LoginResponseProto.LoginResponse parseResult(LoginResponseProto.LoginResponse response) {
            SdkLog.debug(TAG, "GetAccountInfoResultParser " + " LoginV2Response="
                    + response);
            return response;
        }
    }

}
