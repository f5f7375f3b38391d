/*
 * Runnable that starts QQ login on the background handler, reading activity and listener from the
 * QqAuth it wraps.
 */
package com.iflytek.account.thirdlogin.sns.auth;

import static com.iflytek.account.thirdlogin.sns.constants.AuthConstants.SCOPE_ALL;

import com.iflytek.account.thirdlogin.sns.sdk.QqApi;
import com.tencent.tauth.Tencent;

/**
 * QQ验证任务
 */
class QqAuthTask implements Runnable {

    final QqAuth auth;

    QqAuthTask(QqAuth auth) {
        this.auth = auth;
    }

    @Override
    public void run() {
        // 获取 tencent 对象
        Tencent mTencent = QqApi.getTencent(auth.activity.getApplicationContext());
        // Requests SCOPE_ALL; the outcome arrives through QqAuth's listener.
        mTencent.login(auth.activity, SCOPE_ALL, auth.listener);
    }
}
