/*
 * Error path for sending the find-password code. It shows the failure message and restores the
 * send button's label and enabled state so the user can try again.
 */
package com.iflytek.readassistant.biz.session.ui;

class SendCodeFailureRunnable implements Runnable {
    final AccountFindPasswordCallback parent;

    SendCodeFailureRunnable(AccountFindPasswordCallback callback) {
        this.parent = callback;
    }

    public void run() {
        parent.activity.showError2("下发验证码失败");
        parent.activity.sendCodeButton.setText("发送验证码");
        parent.activity.sendCodeButton.setEnabled(true);
    }
}
