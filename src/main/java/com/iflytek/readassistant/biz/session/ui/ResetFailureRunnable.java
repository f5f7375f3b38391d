/*
 * Failure path of the password-reset check, run on the UI thread. It hides loading, re-enables the
 * verify button so the user can retry, and shows the failure message.
 */
package com.iflytek.readassistant.biz.session.ui;

class ResetFailureRunnable implements Runnable {
    final ResetPasswordCallback parent;

    ResetFailureRunnable(ResetPasswordCallback callback) {
        parent = callback;
    }

    public void run() {
        AccountFindPasswordActivity.setLoadingVisible(parent.parent.activity, false);
        parent.parent.activity.verifyButton.setEnabled(true);
        parent.parent.activity.showError2("验证失败");
    }
}
