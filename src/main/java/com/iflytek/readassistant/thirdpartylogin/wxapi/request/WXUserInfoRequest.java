/*
 * Asks the passport SDK for the profile of the account already held in the user session, passing
 * the given callback straight through to receive the result.
 */
package com.iflytek.readassistant.thirdpartylogin.wxapi.request;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.callback.UserInfoCallback;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;

/**
 * 查询微信登录的用户信息（昵称、头像）：交给通行证按登录的账号查询（查询方式"2"），结果回调给callback（主线程）
 */
public class WXUserInfoRequest {
    private final UserInfoCallback callback;

    public WXUserInfoRequest(UserInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * 授权码在登录时已用过，不再发送；通行证按之前保存的账号查询
     */
    public void request(String code) {
        // The account is taken from the session's original user info, so the session must already
        // hold the logged-in user when this runs.
        AccountPlatform.queryUserInfo(UserSessionProvider.getUserSession().getOriginalUserInfo(),
                null, "2", callback);
    }
}
