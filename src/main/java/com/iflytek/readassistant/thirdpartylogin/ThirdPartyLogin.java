/*
 * Runs a passport SDK login with third-party credentials and reports the outcome through a
 * Callback. login maps the mode string to a LoginType and sends the request with this object as
 * its listener, and the SDK then calls onSuccessUser, onCancel or onFailure. onSuccessUser
 * converts the returned account into user info, stores it as the original user info and calls
 * onLogin; a null conversion, a cancel or a failure each end in onLoginFailed. loginLocal is a
 * separate static step that reads that stored info back, so it belongs after onLogin.
 */
package com.iflytek.readassistant.thirdpartylogin;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.account.request.LoginRequest;
import com.iflytek.drip.passport.sdk.callback.SnsAuthCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.model.constants.LoginType;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 第三方账号登录：第三方平台授权得到的openid和凭证交给通行证的登录请求，登录方式为LoginType的编码
 * （6微信、7微博、8QQ）。应答里有账号时保存该账号，供之后的本地登录使用。结果在主线程回调给callback
 */
public class ThirdPartyLogin implements SnsAuthCallback {
    private static final String TAG = "ThirdPartyLogin";

    /**
     * 登录结果
     */
    public interface Callback {
        /**
         * 登录到了账号，接着进行本地登录
         */
        void onLogin();

        /**
         * 登录失败、取消或应答里没有账号
         */
        void onLoginFailed();
    }

    private final Callback callback;

    public ThirdPartyLogin(Callback callback) {
        this.callback = callback;
    }

    /**
     * 为null的参数不放进请求
     */
    public void login(String openId, String code, String userName, String password, String mode) {
        LoginType loginType = null;
        // Every LoginType is compared with no break, so the last match wins, and loginType stays
        // null when mode matches no code.
        for (LoginType type : LoginType.values()) {
            if (type.getCode().equals(mode)) {
                loginType = type;
            }
        }
        LoginRequest.create().setTopenId(openId).setCode(code).setUserName(userName)
                .setPassword(password).setMode(loginType).setListener(this).execute();
    }

    /**
     * 登录请求不回调此方法
     */
    @Override
    public void onSuccess(Bundle bundle, String tip) {
    }

    @Override
    public void onSuccessUser(AccountAndUserInfo accountAndUserInfo, String type) {
        // A null response and an account that converts to null both count as failure.
        UserInfo userInfo = accountAndUserInfo == null ? null
                : ProtoEntityParseUtils.parseAccountToUserInfo(accountAndUserInfo.getAccountInfo());
        if (userInfo == null) {
            callback.onLoginFailed();
            return;
        }
        UserSessionProvider.getUserSession().saveOriginalUserInfo(userInfo);
        callback.onLogin();
    }

    @Override
    public void onCancel(String tip) {
        callback.onLoginFailed();
    }

    @Override
    public void onFailure(String errCode, String msg, String tip) {
        SdkLog.debug(TAG, "onFailure() errCode = " + errCode + ", msg = " + msg);
        callback.onLoginFailed();
    }

    /**
     * 本地登录：保存的账号带上第三方平台的昵称和头像写入用户会话，会话随后发出登录事件
     */
    public static void loginLocal(String nickName, String figureUrl) {
        UserSessionApi session = UserSessionProvider.getUserSession();
        UserInfo userInfo = session.getOriginalUserInfo();
        // Keeps the user id, user name, sid and resource id from the stored info and swaps in only
        // the nickname and avatar url.
        session.saveUserInfo(userInfo.getUserId(), userInfo.getUserName(), nickName, figureUrl,
                userInfo.getSid(), userInfo.getResourceId());
    }
}
