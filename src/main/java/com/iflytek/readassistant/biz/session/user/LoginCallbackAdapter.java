/*
 * Adapts a LoginHelper.RequireLoginCallback to the session's login callback. A successful login is
 * reported as onResult(true).
 */
package com.iflytek.readassistant.biz.session.user;

final class LoginCallbackAdapter implements UserSessionApi.LoginResultCallback {

    final LoginHelper.RequireLoginCallback callback;

    LoginCallbackAdapter(LoginHelper.RequireLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.onResult(true);
    }

    @Override
    public void onCancel() {
    }
}
