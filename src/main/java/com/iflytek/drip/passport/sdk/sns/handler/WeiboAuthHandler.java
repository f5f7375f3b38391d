/*
 * Handles one Weibo login through the Weibo API held by AccountPlatform: prepare obtains that API,
 * the launch runs on a background thread, and result codes are passed to the API's callback, which
 * then reaches the listener.
 */
package com.iflytek.drip.passport.sdk.sns.handler;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.sns.listener.SnsAuthListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.log.SdkLog;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.openapi.IWBAPI;

public class WeiboAuthHandler extends SnsAuthHandler {

    WbAuthListener authListener;

    IWBAPI weiboApi;

    public WeiboAuthHandler() {
        authListener = new WeiboAuthListener(this);
    }

    @Override
    public void prepare(Activity activity, SnsAuthListener authListener) {
        // Inside this method, authListener means the parameter, not the Weibo listener field of
        // the same name.
        super.prepare(activity, authListener);

        weiboApi = AccountPlatform.getWeiboAuth();
        // Only one init attempt is made; if the API is still null, launch and result handling do
        // nothing.
        if (weiboApi == null) {
            AccountPlatform.initWeibo(activity);
            weiboApi = AccountPlatform.getWeiboAuth();
        }

    }

    @Override
    public void launchAuth() {
        SdkLog.debug(TAG, "launchAuth() mIWbApi==null " +  (weiboApi ==null));

        TaskRunner.getBackgroundHandler().post(new WeiboLaunchRunnable(this));

    }

    @Override
    public void onActivityResult(Object... result) {
        SdkLog.debug(TAG, "onActivityResult() result = " + result);
        if (weiboApi != null) {
            // The casts rely on the dispatcher passing requestCode, resultCode and data as the
            // three arguments.
            weiboApi.authorizeCallback(activity, (Integer) result[0], (Integer) result[1], (Intent)result[2]);
        }
    }

    @Override
    public Object getKey() {
        return this;
    }

    private static final String TAG = "WBAuth";
}
