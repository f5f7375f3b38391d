package com.iflytek.readassistant.biz.session.model;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;

/**
 * Runs a step that needs a logged-in user: a logged-in user gets onLoginChecked(true) at once,
 * anyone else is sent to the login page first and gets the outcome of that login.
 */
public final class LoginGuard {

    private LoginGuard() {
    }

    public static void checkLogin(final LoginGuardCallback callback) {
        UserSessionProvider.getUserSession().login(ReadAssistantApp.getAppContext(),
                new UserSessionApi.LoginResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onLoginChecked(true);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onLoginChecked(false);
                        }
                    }
                });
    }

    public interface LoginGuardCallback {
        void onLoginChecked(boolean isLogon);
    }
}
