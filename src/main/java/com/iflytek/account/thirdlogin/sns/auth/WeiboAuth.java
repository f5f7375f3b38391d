/*
 * Weibo login: init takes the API handle from AccountPlatform, launchAuth posts a WeiboAuthTask
 * that authorizes with WeiboAuthListener, and handleResult forwards the activity result to
 * authorizeCallback.
 */
package com.iflytek.account.thirdlogin.sns.auth;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.account.thirdlogin.sns.AccountPlatform;
import com.iflytek.account.thirdlogin.sns.api.SnsLoginService;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * 微博验证
 */
public class WeiboAuth extends AuthBase {

    private static final String TAG = "WBAuth";

    com.sina.weibo.sdk.openapi.IWBAPI ssoHandler;

    com.sina.weibo.sdk.auth.WbAuthListener authListener = new
            WeiboAuthListener(this);

    @Override
    public void init(Activity activity, SnsLoginService config) {
        super.init(activity, config);
        ssoHandler = AccountPlatform.getWeiboApi();
        // If no handle exists, weiboLogin(activity) runs and the getter is retried; a handle that
        // is still null makes launchAuth and handleResult do nothing.
        if (ssoHandler == null) {
            AccountPlatform.weiboLogin(activity);
            ssoHandler = AccountPlatform.getWeiboApi();
        }
    }

    @Override
    public void launchAuth() {
        TaskRunner.getBackgroundHandler().post(new WeiboAuthTask(this));
    }

    @Override
    public void handleResult(Object... result) {
        if (ssoHandler != null) {
            // result must hold Integer, Integer, Intent in that order, or a ClassCastException is
            // thrown.
            ssoHandler.authorizeCallback(activity, (Integer) result[0], (Integer) result[1],
                    (Intent) result[2]);
        }
    }

    @Override
    public Object getSession() {
        return this;
    }
}
