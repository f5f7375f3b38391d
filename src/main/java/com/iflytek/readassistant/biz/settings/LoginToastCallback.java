/*
 * Login result callback that UserProfileClickListener passes to the login flow; a successful login
 * shows a success toast in the listener's context, and a cancelled one shows nothing.
 */
package com.iflytek.readassistant.biz.settings;

import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.ys.core.bitmap.ToastUtils;

    class LoginToastCallback implements UserSessionApi.LoginResultCallback {
        final UserProfileClickListener clickListener;

        LoginToastCallback(UserProfileClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onSuccess() {
            ToastUtils.showToast(clickListener.context, "登录成功");
        }

        @Override
        public void onCancel() {
        }
    }
