/*
 * Account route implementation. init registers a SessionAccountListener with UidManager so that
 * UID results reach AccountPlatform. getUserInfo reads the current user from the
 * UserSessionManager singleton.
 */
package com.iflytek.readassistant.biz.session;

import android.content.Context;

import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.account.AccountRoute;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.callback.ResultCallback;

public class SessionModuleImpl implements AccountRoute {

    private static final String TAG = "SessionModuleImpl";

    @Override
    public void requestLogin(Context context, ResultCallback<UserInfo> resultCallback) {
    }

    @Override
    public void logout(ResultCallback<UserInfo> resultCallback) {
    }

    @Override
    public void bindPhoneNumber(Context context, ResultCallback<String> resultCallback) {
    }

    @Override
    public UserInfo getUserInfo() {
        // Null while the session is anonymous, because UserSessionManager then holds no user info.
        return UserSessionManager.getInstance().getUserInfo();
    }

    @Override
    public void init() {
        // Until init runs, no SessionAccountListener is registered here, so UID results do not
        // reach AccountPlatform through this module.
        UidManager.getInstance().addListener(new SessionAccountListener(this));
    }
}
