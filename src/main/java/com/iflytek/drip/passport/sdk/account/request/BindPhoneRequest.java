/*
 * Builder-style request that binds a phone number to a user under command id 1207. The setters
 * store the user id, verification code, phone, platform and listener. fillRequest copies userId,
 * phone and platform into param when they are non-null. On success the response's accountInfo is
 * converted into an AccountAndUserInfo, which BindPhoneCallback hands to the LoginCallback.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.util.ModelConverter;
import com.iflytek.drip.passport.sdk.pb.transport.PbResultHandler;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.readassistant.dependency.generated.pb.nano.BindPhoneResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 绑定手机
 */
public class BindPhoneRequest extends AbstractPbRequest<BindPhoneResponseProto.BindPhoneResponse> {
    private String userId;
    private String verifyCode;
    private String phone;
    /**
     * Sent to the server as its getValue() in param.mode.
     */
    private SnsAuthType platform;
    LoginCallback listener;
    /**
     * Bound to this instance at construction, so results and failures reach whichever listener is
     * set when the response arrives.
     */
    private ResultCallback2<AccountAndUserInfo> result = new BindPhoneCallback(this);

    /**
     * Entry point, since the constructor is private; set the fields, then call execute.
     */
    public static BindPhoneRequest create() {
        return new BindPhoneRequest();
    }

    private BindPhoneRequest() {
    }

    @Override
    protected void fillRequest() {
        // Each write is guarded, so unset fields leave param's existing values untouched.
        if (userId != null) {
            param.userId = userId;
        }
        if (verifyCode != null) {
        }
        if (phone != null) {
            param.phone = phone;
        }
        if (platform != null) {
            param.mode = platform.getValue();
        }
    }

    /**
     * @param userId 本地用户id
     * @see #userId
     */
    public BindPhoneRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * @param listener 业务回调
     * @see #listener
     */
    public BindPhoneRequest setListener(LoginCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * @param verifyCode 验证码
     * @see #verifyCode
     */
    public BindPhoneRequest setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    /**
     * @param phone 手机号码
     * @see #phone
     */
    public BindPhoneRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * @param platform 平台
     * @see #platform
     */
    public BindPhoneRequest setPlatform(SnsAuthType platform) {
        this.platform = platform;
        return this;
    }

    @Override
    protected void prepare() {
        // Runs from execute before the uid check, so the response type is known even if sending
        // waits for a uid.
        responseClass = BindPhoneResponseProto.BindPhoneResponse.class;
    }

    @Override
    protected ResultCallback2<BindPhoneResponseProto.BindPhoneResponse> createHandler() {
        return new BindPhoneResultHandler(result);
    }

    private class BindPhoneResultHandler extends PbResultHandler<BindPhoneResponseProto.BindPhoneResponse, AccountAndUserInfo> {

        BindPhoneResultHandler(ResultCallback2<AccountAndUserInfo> handler) {
            super(handler);
        }

        @Override
        protected AccountAndUserInfo convertResponse(BindPhoneResponseProto.BindPhoneResponse response) {
            // Only accountInfo is converted; the user info list stays unset for this request.
            AccountAndUserInfo result = new AccountAndUserInfo();

            result.setAccountInfo(ModelConverter.convertAccount(response.accountInfo));

            return result;
        }
    }

    @Override
    protected String getCommandId() {
        // Paired with the BindPhoneResponse type chosen in prepare; changing one without the other
        // would parse replies as the wrong message.
        return "1207";

    }

    @Override
    protected String getRequestName() {
        // Used as the log tag by the base class and by RequestUidCallback.
        return "BindPhonePbRequest";
    }
}
