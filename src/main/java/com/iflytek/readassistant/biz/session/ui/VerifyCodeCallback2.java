/*
 * Second step of phone registration. Once the verification code is accepted, it registers the
 * entered phone number and password, and RegisterResultCallback handles that result. If the code
 * check fails, it clears loading and shows a fixed message.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.ys.core.log.SdkLog;

class VerifyCodeCallback2 implements LoginCallback {

    final PhoneRegisterActivity activity;

    VerifyCodeCallback2(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(AccountAndUserInfo accountAndUserInfo) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug("PhoneRegisterActivity", "onResult() | verify code success");
        }

        // 注册
        AccountPlatform.register(activity.phoneNumber, activity.password, null, null, new RegisterResultCallback(this));
    }

    @Override
    public void onLoginFailure(String errCode, String errMsg) {
        SdkLog.debug("PhoneRegisterActivity", "onAccessError() errCode = " + errCode
                + ", errMsg = " + (("-1").equals(errCode) ? "网络错误" : errMsg));
        PhoneRegisterActivity.showLoading(activity, false);
        activity.showError2("验证码验证失败");
    }
}
