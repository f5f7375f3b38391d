/*
 * Holds one process-wide WeChat IWXAPI, created and registered under the app id on the first
 * getInstance call; later calls return it and ignore their arguments.
 */
package com.iflytek.ys.common.share.api;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXApiManager {
    private static final String TAG = WXApiManager.class.getSimpleName();
    private IWXAPI api;

    private static WXApiManager instance;

    private WXApiManager(Context ctx, String appId) {
        api = WXAPIFactory.createWXAPI(ctx.getApplicationContext(), appId, true);
        // Registration runs only once, because the constructor runs only for the first getInstance
        // call.
        api.registerApp(appId);
    }

    public static WXApiManager getInstance(Context ctx, String appId) {
        if (instance == null) {
            synchronized (WXApiManager.class) {
                if (instance == null) {
                    instance = new WXApiManager(ctx, appId);
                }
            }
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }
}
