/*
 * Login result callback holding a VipCenterActivity; onResult ignores both outcomes, so a login
 * that finishes through it triggers nothing here.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.biz.session.user.LoginHelper;

class LoginStateListener implements LoginHelper.ResultCallback {
    final VipCenterActivity activity;

    LoginStateListener(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
    }
}
