package com.iflytek.ys.common.share.thirdapi;

import android.app.Activity;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.d.a_2;
import com.sina.weibo.sdk.d.b;

public class WeiboApiManager {

    /**
     * The holder class delays creating the instance until getInstance is first called.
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
    
    /**
     * Call this before initShareHandler. Until then, the key and redirect URL are null and are
     * passed into AuthInfo as null.
     */
    public void initData(String key, String redirectUrl) {
        mKey = key;
        mRedirectUrl = redirectUrl;
    }
    
    public a_2 initShareHandler(Activity activity) {
        a_2 share = b.a(activity);
        share.a(activity, new AuthInfo(activity, mKey, mRedirectUrl, "all"));
        return share;
    }

}
