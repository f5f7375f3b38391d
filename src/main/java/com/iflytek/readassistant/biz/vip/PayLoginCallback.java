/*
 * Login callback for the pay button; onResult calls startPayment whatever the outcome, and
 * startPayment then checks the cached user info itself.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.biz.session.user.LoginHelper;

class PayLoginCallback implements LoginHelper.ResultCallback {
    final VipCenterFragment fragment;

    PayLoginCallback(VipCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success) {
        fragment.startPayment();
    }
}
