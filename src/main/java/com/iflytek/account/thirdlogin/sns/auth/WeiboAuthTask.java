/*
 * Runnable that calls authorize on the background handler, skipped when WeiboAuth has no API
 * handle.
 */
package com.iflytek.account.thirdlogin.sns.auth;

/**
 * 微博验证任务
 */
class WeiboAuthTask implements Runnable {

    final WeiboAuth auth;

    WeiboAuthTask(WeiboAuth auth) {
        this.auth = auth;
    }

    @Override
    public void run() {
        if (auth.ssoHandler != null) {
            auth.ssoHandler.authorize(auth.activity, auth.authListener);
        }
    }
}
