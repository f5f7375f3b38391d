/*
 * Receives the result of the password update sent by ResetPasswordVerifyCallback. On success it
 * clears loading, confirms the reset, refreshes the cached user from the returned account info
 * when present, and closes the screen. On failure it clears loading and shows the error, mapping
 * code "-1" to a network-error text.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.ys.core.log.SdkLog;

class ResetPasswordUpdateCallback implements LoginCallback {

    final ResetPasswordVerifyCallback verifyCallback;

    ResetPasswordUpdateCallback(ResetPasswordVerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void onLoginSuccess(AccountAndUserInfo accountAndUserInfo) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug("PhoneRegisterActivity", "onResult() | upuser return success");
        }

        PhoneRegisterActivity.showLoading(verifyCallback.activity, false);
        verifyCallback.activity.showError2("重设密码成功");
        // A null result still confirms success and closes the screen, but leaves the cached user
        // unchanged.
        if (null != accountAndUserInfo) {
            // Converts the returned account info into a UserInfo, which is then stored in two
            // places.
            UserInfo userInfo = ProtoEntityParseUtils.parseAccountToUserInfo(accountAndUserInfo.getAccountInfo());
            // 缓存用户信息
            UserSessionManager.getInstance().updateFromPassport(userInfo);
            // The same object goes to both UserSessionManager and the passport platform cache, so
            // both hold the updated user.
            AccountPlatform.setCacheUserInfo(userInfo);
        }
        verifyCallback.activity.finish();
    }

    @Override
    public void onLoginFailure(String errCode, String errMsg) {
        if (("-1").equals(errCode)) {
            errMsg = "网络错误";
        }
        SdkLog.debug("PhoneRegisterActivity", "onAccessError() errCode = " + errCode + ", errMsg = " + errMsg);
        PhoneRegisterActivity.showLoading(verifyCallback.activity, false);
        verifyCallback.activity.showError2(errMsg);
    }
}
