/*
 * Keeps the Weibo app key and redirect URL in a lazily created singleton and builds a fresh,
 * registered IWBAPI for each authorize call. setAuthParams must come first, or authorize registers
 * with null values.
 */
package com.iflytek.ys.common.share.api;

import android.app.Activity;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

public class WeiboManager {
    private String appKey, redirectUrl;

    private WeiboManager() {

    }

    public static WeiboManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setAuthParams(String appKey, String redirectUrl) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
    }

    public IWBAPI authorize(Activity activity) {
        IWBAPI singleSignOnHandler = WBAPIFactory.createWBAPI(activity);
        AuthInfo authInfo = new AuthInfo(activity, appKey, redirectUrl, "all");
        singleSignOnHandler.registerApp(activity, authInfo);
        return singleSignOnHandler;
    }

    /**
     * INSTANCE is created when getInstance first loads this holder class, and the JVM's class
     * initialization makes that happen once.
     */
    private static class InstanceHolder {
        static WeiboManager INSTANCE = new WeiboManager();
    }
}
