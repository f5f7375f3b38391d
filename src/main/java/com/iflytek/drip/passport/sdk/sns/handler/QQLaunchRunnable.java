/*
 * On a background thread, gets the shared Tencent instance and starts QQ login with scope "all",
 * reporting to the handler's listener.
 */
package com.iflytek.drip.passport.sdk.sns.handler;

import com.iflytek.drip.passport.sdk.sns.api.QQApiHolder;
import com.tencent.tauth.Tencent;

class QQLaunchRunnable implements Runnable {
    final QQAuthHandler handler;

    QQLaunchRunnable(QQAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Tencent tencent = QQApiHolder.getApi(handler.activity.getApplicationContext());
        tencent.login(handler.activity, "all", handler.uiListener);
    }
}
