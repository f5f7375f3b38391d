package com.iflytek.drippaysdk.apiholder;

import android.content.Context;

import com.iflytek.drippaysdk.DripPayImpl;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat api of the pay SDK, created once and registered with the configured app id.
 */
public class WXAPI {
    private static IWXAPI api;

    public static synchronized IWXAPI getInstance(Context context) {
        if (api == null) {
            String appId = DripPayImpl.getConfig() == null ? null : DripPayImpl.getConfig().getWxAppId();
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
            api.registerApp(appId);
        }
        return api;
    }
}
