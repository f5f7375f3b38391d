package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * Result of the passport logout that ends a deleted account. Both outcomes run the same cleanup
 * on the main thread, since the account is gone either way.
 */
class LogoutCallback implements LoginCallback {
    final AccountDeleteResultActivity activity;

    LogoutCallback(AccountDeleteResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(AccountAndUserInfo accountAndUserInfo) {
        SdkLog.info("AccountDeleteResultActivity", "logout success");
        activity.postLogoutCleanup();
    }

    @Override
    public void onLoginFailure(String errCode, String msg) {
        SdkLog.info("AccountDeleteResultActivity", "logout failure errCode=" + errCode + " msg=" + msg);
        activity.postLogoutCleanup();
    }
}
