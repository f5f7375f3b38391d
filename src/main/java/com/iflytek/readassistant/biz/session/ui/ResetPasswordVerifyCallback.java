/*
 * First step of a password reset. Once the verification code is accepted, it sends an update that
 * carries the new password for the entered phone number. ResetPasswordUpdateCallback handles the
 * update result. If the code check fails, it clears loading and shows a fixed message.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.UpdateInfo;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.ys.core.log.SdkLog;

class ResetPasswordVerifyCallback implements LoginCallback {

    final PhoneRegisterActivity activity;

    ResetPasswordVerifyCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(AccountAndUserInfo accountAndUserInfo) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug("PhoneRegisterActivity", "onResult() | verify code success");
        }
        // 重置密码
        UpdateInfo updateInfo = new UpdateInfo(activity.phoneNumber);
        updateInfo.setPassword(activity.password);
        // 更新用户信息
        AccountPlatform.updateUserInfo(UserSessionManager.getInstance().getOriginalUserInfo(),
                updateInfo, new ResetPasswordUpdateCallback(this));
    }

    @Override
    public void onLoginFailure(String errCode, String errMsg) {
        SdkLog.debug("PhoneRegisterActivity", "onAccessError() errCode = " + errCode
                + ", errMsg = " + (("-1").equals(errCode) ? "网络错误" : errMsg));
        PhoneRegisterActivity.showLoading(activity, false);
        activity.showError2("验证码验证失败");
    }
}
