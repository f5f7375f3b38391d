package com.iflytek.readassistant.biz.session.model;

/**
 * Callbacks of a login request made through SessionManager.
 */
public interface LoginContract {

    /**
     * Only one of the two is called per login request.
     */
    interface LoginResultListener {
        void onLoginSuccess();

        void onCancel();
    }
}
