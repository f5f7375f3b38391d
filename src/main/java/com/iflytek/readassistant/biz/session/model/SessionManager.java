package com.iflytek.readassistant.biz.session.model;

import android.content.Context;

import com.iflytek.drip.passport.sdk.model.UserInfo;

/**
 * Process-wide entry to the login session kept by the IUserSessionManager from
 * UserSessionFactory.
 */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public boolean isAnonymous() {
        return UserSessionFactory.getUserSessionManager().isAnonymous();
    }

    /**
     * The passport copy of the logged-in user (with the phone number), or null.
     */
    public UserInfo getUserInfo() {
        return UserSessionFactory.getUserSessionManager().getOriginalUserInfo();
    }

    /**
     * Opens the login page unless already logged in; a logged-in user gets onLoginSuccess at once.
     */
    public void requestLogin(Context context, final LoginContract.LoginResultListener listener) {
        UserSessionFactory.getUserSessionManager().requestLogin(context, listener == null ? null
                : new IUserSessionManager.LoginListener() {
                    @Override
                    public void onLogin() {
                        listener.onLoginSuccess();
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }
                });
    }
}
