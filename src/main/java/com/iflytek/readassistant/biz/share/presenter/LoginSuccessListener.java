/*
 * After a successful login it shows a success toast and resumes the share through runAfterLogin,
 * but only for presenters that require a bound phone; cancelling does nothing.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.session.user.UserSessionApi;

class LoginSuccessListener implements UserSessionApi.LoginResultCallback {
    final ShareBasePresenter presenter;

    LoginSuccessListener(ShareBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        presenter.showMessage("登录成功");
        if (presenter.requiresPhoneBound()) {
            ShareBasePresenter.runAfterLogin(presenter);
        }
    }

    @Override
    public void onCancel() {
    }
}
