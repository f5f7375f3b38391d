/*
 * Starts Weibo authorization on the handler's activity from a background thread, and does nothing
 * when no Weibo API was obtained.
 */
package com.iflytek.drip.passport.sdk.sns.handler;

class WeiboLaunchRunnable implements Runnable {
    final WeiboAuthHandler handler;

    WeiboLaunchRunnable(WeiboAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.weiboApi != null) {
            handler.weiboApi.authorize(handler.activity, handler.authListener);
        }
    }
}
