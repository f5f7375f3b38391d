/*
 * Holds a Weibo app key and redirect URL and builds IWBAPI share handlers from them for each
 * activity. initData must run before initShareHandler, or the AuthInfo is built with a null key
 * and URL.
 */
package com.iflytek.ys.common.share.thirdapi;

import android.app.Activity;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

public class WeiboApiManager {

    /**
     * The holder class delays creating the instance until getInstance first touches it, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        static WeiboApiManager sInstance = new WeiboApiManager();
    }
    
    private String mKey = null;
    private String mRedirectUrl = null;

    private WeiboApiManager() {

    }

    public static WeiboApiManager getInstance() {
        return SingletonHolder.sInstance;
    }
    
    public void initData(String key, String redirectUrl) {
        mKey = key;
        mRedirectUrl = redirectUrl;
    }
    
    public IWBAPI initShareHandler(Activity activity) {
        IWBAPI share = WBAPIFactory.createWBAPI(activity);
        share.registerApp(activity, new AuthInfo(activity, mKey, mRedirectUrl, "all"));
        return share;
    }

}
