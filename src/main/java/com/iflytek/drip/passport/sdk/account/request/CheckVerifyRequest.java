/*
 * Builder-style request that checks a verification code under command id 1205. fillRequest copies
 * userName, flowNo and code into param when they are non-null. PbResultHandler judges success from
 * the response's base retCode; convertResponse returns that code unchanged, and
 * CheckVerifyCallback then discards it.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.pb.transport.PbResultHandler;
import com.iflytek.readassistant.dependency.generated.pb.nano.VerifyCodeResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 检验验证码
 */
public class CheckVerifyRequest extends AbstractPbRequest<VerifyCodeResponseProto.VerifyCodeResponse> {
    private String account;
    private String userName;
    private String flowNo;
    private String code;
    LoginCallback listener;
    /**
     * Bound to this instance at construction, so it reads listener when the response arrives.
     */
    private ResultCallback2<String> result = new CheckVerifyCallback(this);

    /**
     * Entry point, since the constructor is private.
     */
    public static CheckVerifyRequest create() {
        return new CheckVerifyRequest();
    }

    private CheckVerifyRequest() {
    }

    @Override
    protected void fillRequest() {
        if (account != null) {

        }
        if (userName != null) {
            param.userName = userName;
        }
        if (flowNo != null) {
            // Stored in the lower-case param.flowno field.
            param.flowno = flowNo;
        }
        if (code != null) {
            // PbRequestLogger prints this value masked as ******.
            param.code = code;
        }
    }

    /**
     * @param account 用户账号
     * @see #account
     */
    public CheckVerifyRequest setAccount(String account) {
        this.account = account;
        return this;
    }

    /**
     * @param userName 用户名
     * @see #userName
     */
    public CheckVerifyRequest setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * @param flowNo 发送验证码是返回流水号
     * @see #flowNo
     */
    public CheckVerifyRequest setFlowNo(String flowNo) {
        this.flowNo = flowNo;
        return this;
    }

    /**
     * @param code 于返回手机收到的验证码或邮件验证链接中的参数
     * @see #code
     */
    public CheckVerifyRequest setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * @param listener 业务回调
     * @see #listener
     */
    public CheckVerifyRequest setListener(LoginCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void prepare() {
        // Runs from execute before the uid check, so responseClass is set before any send.
        responseClass = VerifyCodeResponseProto.VerifyCodeResponse.class;
    }

    @Override
    protected ResultCallback2<VerifyCodeResponseProto.VerifyCodeResponse> createHandler() {
        return new CheckVerifyResultHandler(result);
    }

    private class CheckVerifyResultHandler extends PbResultHandler<VerifyCodeResponseProto.VerifyCodeResponse, String> {

        CheckVerifyResultHandler(ResultCallback2<String> handler) {
            super(handler);
        }

        @Override
        protected String convertResponse(VerifyCodeResponseProto.VerifyCodeResponse response) {
            // PbResultHandler calls this only after retCode equals "000000", so the returned value
            // is always that string.
            return response.base.retCode;
        }
    }

    @Override
    protected String getCommandId() {
        // Paired with the VerifyCodeResponse type set in prepare.
        return "1205";
    }

    @Override
    protected String getRequestName() {
        return "CheckVerifyPbRequest";
    }
}
