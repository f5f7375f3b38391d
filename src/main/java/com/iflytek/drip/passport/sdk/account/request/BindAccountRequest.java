/*
 * Builder-style request that binds a third-party account under command id 1208. The setters store
 * the openid, code, platform and listener. fillRequest copies each non-null one into param, with
 * the platform sent as its getValue(). On success the response's userInfo becomes a one-element
 * user list inside an AccountAndUserInfo, and BindAccountCallback reports it to the listener.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.callback.SnsAuthResultCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.util.ModelConverter;
import com.iflytek.drip.passport.sdk.pb.transport.PbResultHandler;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.readassistant.dependency.generated.pb.nano.BindAccountResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定三方账号
 */
public class BindAccountRequest extends AbstractPbRequest<BindAccountResponseProto.BindAccountResponse> {
    private String openId;
    private String code;
    SnsAuthType platform;
    SnsAuthResultCallback listener;
    /**
     * Built during field initialization with this as owner, so the callback reads listener and
     * platform as they are when the response arrives, not when the request was built.
     */
    private ResultCallback2<AccountAndUserInfo> result = new BindAccountCallback(this);

    /**
     * The only way to obtain an instance, since the constructor is private; chain the setters,
     * then call execute.
     */
    public static BindAccountRequest create() {
        return new BindAccountRequest();
    }

    private BindAccountRequest() {
    }

    @Override
    protected void fillRequest() {
        // Null fields are skipped, so param keeps its previous or default value for them.
        if (openId != null) {
            param.topenid = openId;
        }
        if (code != null) {
            param.code = code;
        }
        if (platform != null) {
            param.mode = platform.getValue();
        }
    }

    /**
     * @param openId 第三方用户openid
     * @see #openId
     */
    public BindAccountRequest setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    /**
     * @param code 第三方登录code
     * @see #code
     */
    public BindAccountRequest setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * @param platform 平台
     * @see #platform
     */
    public BindAccountRequest setPlatform(SnsAuthType platform) {
        this.platform = platform;
        return this;
    }

    public BindAccountRequest setListener(SnsAuthResultCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void prepare() {
        // Runs from execute before the uid check, so responseClass is in place even when sending
        // is deferred until a uid arrives.
        responseClass = BindAccountResponseProto.BindAccountResponse.class;
    }

    @Override
    protected ResultCallback2<BindAccountResponseProto.BindAccountResponse> createHandler() {
        return new BindAccountResultHandler(result);
    }

    private class BindAccountResultHandler extends PbResultHandler<BindAccountResponseProto.BindAccountResponse, AccountAndUserInfo> {

        BindAccountResultHandler(ResultCallback2<AccountAndUserInfo> handler) {
            super(handler);
        }

        @Override
        protected AccountAndUserInfo convertResponse(BindAccountResponseProto.BindAccountResponse response) {
            // Only userInfo is converted; no account info is set on this result.
            AccountAndUserInfo result = new AccountAndUserInfo();

            List<UserInfo> userInfos = new ArrayList<>();
            // The list always holds exactly one entry, whatever ModelConverter returns for
            // response.userInfo.
            userInfos.add(ModelConverter.convertUserInfo(response.userInfo));
            result.setUserInfoList(userInfos);

            return result;
        }
    }

    @Override
    protected String getCommandId() {
        return "1208";
    }

    @Override
    protected String getRequestName() {
        return "BindAccountPbRequest";
    }
}
