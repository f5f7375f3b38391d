/*
 * Receives the result of AccountPlatform.register, started by VerifyCodeCallback2. On success it
 * confirms registration and signs the user in through the activity. On failure it clears loading
 * and shows the error.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.ys.core.log.SdkLog;

class RegisterResultCallback implements LoginCallback {

    final VerifyCodeCallback2 verifyCallback;

    RegisterResultCallback(VerifyCodeCallback2 verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void onLoginSuccess(AccountAndUserInfo accountAndUserInfo) {
        // 登录
        verifyCallback.activity.showError2("注册成功");
        // Loading is not cleared here, since login() continues the same operation.
        verifyCallback.activity.login();
    }

    @Override
    public void onLoginFailure(String errCode, String errMsg) {
        // Error code "-1" is shown as a network error. Any other code shows the server message
        // unchanged.
        if (("-1").equals(errCode)) {
            errMsg = "网络错误";
        }
        SdkLog.debug("PhoneRegisterActivity", "onAccessError() errCode = " + errCode + ", errMsg = " + errMsg);
        PhoneRegisterActivity.showLoading(verifyCallback.activity, false);
        verifyCallback.activity.showError2(errMsg);
    }
}
