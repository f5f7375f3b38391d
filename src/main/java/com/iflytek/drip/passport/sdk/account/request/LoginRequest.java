/*
 * Builder-style login request sent under command id 1201. The setters record the login mode,
 * credentials and third-party identifiers, plus a SnsAuthCallback. fillRequest copies the user
 * name, openid, code, mode, user id and password into param when they are set. On success, both
 * the account info and the single user info from the response are converted into one
 * AccountAndUserInfo, which LoginRequestCallback passes on.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.callback.SnsAuthCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.model.constants.LoginType;
import com.iflytek.drip.passport.sdk.util.ModelConverter;
import com.iflytek.drip.passport.sdk.pb.transport.PbResultHandler;
import com.iflytek.readassistant.dependency.generated.pb.nano.LoginResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录相关请求
 */
public class LoginRequest extends AbstractPbRequest<LoginResponseProto.LoginResponse> {
    private String token;
    /**
     * Enum whose getCode() becomes param.mode; if left null, param.mode keeps whatever it already
     * held.
     */
    private LoginType mode;
    private String userName;
    private String topenid;
    private String code;
    private String userId;
    private String password;
    /**
     * Read by LoginRequestCallback only when a response or error arrives, not when the request is
     * sent.
     */
    SnsAuthCallback listener;
    /**
     * Bound to this instance at field initialization, so it always reports to this request's
     * current listener.
     */
    private ResultCallback2<AccountAndUserInfo> result = new LoginRequestCallback(this);

    /**
     * Entry point, since the constructor is private; chain the setters and then call execute.
     */
    public static LoginRequest create() {
        return new LoginRequest();
    }

    private LoginRequest() {
    }

    /**
     * Each field is copied only when non-null, so unset ones keep param's defaults. mode takes the
     * LoginType's getCode(). The password goes into param but is not printed by toLogString.
     */
    @Override
    protected void fillRequest() {
        if (token != null) {
        }
        if (userName != null) {
            // Example: with only userName and password set, just those two and nothing else are
            // written; every other param field keeps its prior value.
            param.userName = userName;
        }
        if (topenid != null) {
            param.topenid = topenid;
        }
        if (code != null) {
            param.code = code;
        }
        if (mode != null) {
            param.mode = mode.getCode();
        }
        if (userId != null) {
            param.userId = userId;
        }
        if (password != null) {
            param.password = password;
        }
    }

    /**
     * @param token 用户身份凭证
     * @see #token
     */
    public LoginRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * @param mode 登录方式
     * @see #mode
     */
    public LoginRequest setMode(LoginType mode) {
        this.mode = mode;
        return this;
    }

    public LoginRequest setListener(SnsAuthCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * @param userName 用户名
     * @see #userName
     */
    public LoginRequest setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * @param topenid 第三方返回授权用户openid
     * @see #topenid
     */
    public LoginRequest setTopenId(String topenid) {
        this.topenid = topenid;
        return this;
    }

    /**
     * @param code 第三方登录code
     * @see #code
     */
    public LoginRequest setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * @param userId 本地用户id
     * @see #userId
     */
    public LoginRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * @param password 密码
     * @see #password
     */
    public LoginRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    protected void prepare() {
        // Runs from execute before the uid check, so responseClass is ready even when sending is
        // deferred until a uid arrives.
        responseClass = LoginResponseProto.LoginResponse.class;
    }

    @Override
    protected ResultCallback2<LoginResponseProto.LoginResponse> createHandler() {
        return new LoginResultHandler(result);
    }

    private class LoginResultHandler extends PbResultHandler<LoginResponseProto.LoginResponse, AccountAndUserInfo> {

        LoginResultHandler(ResultCallback2<AccountAndUserInfo> handler) {
            super(handler);
        }

        @Override
        protected AccountAndUserInfo convertResponse(LoginResponseProto.LoginResponse response) {
            // Unlike the bind requests, login fills both parts of the result.
            AccountAndUserInfo result = new AccountAndUserInfo();

            // Account info comes from response.accountInfo exactly as ModelConverter returns it.
            result.setAccountInfo(ModelConverter.convertAccount(response.accountInfo));

            List<UserInfo> userInfos = new ArrayList<>();
            // The user list always has exactly one entry, the converted response.userInfo.
            userInfos.add(ModelConverter.convertUserInfo(response.userInfo));
            result.setUserInfoList(userInfos);

            return result;
        }
    }

    @Override
    protected String getCommandId() {
        // Paired with the LoginResponse type set in prepare; the two must change together.
        return "1201";
    }

    @Override
    protected String getRequestName() {
        // Used as the log tag by AbstractPbRequest and RequestUidCallback.
        return "LoginPbRequest";
    }
}
