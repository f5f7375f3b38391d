package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.readassistant.biz.session.user.UserSessionProvider;

/**
 * Ends the local session after the account was deleted, lets the page be left again and closes
 * it.
 */
class LogoutCleanupRunnable implements Runnable {
    final AccountDeleteResultActivity activity;

    LogoutCleanupRunnable(AccountDeleteResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserSessionProvider.getUserSession().logout();
        activity.loggingOut = false;
        activity.showToast("账号已注销");
        activity.finish();
    }
}
