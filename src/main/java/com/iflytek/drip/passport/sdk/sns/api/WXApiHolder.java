/*
 * Lazily creates one shared WeChat API object and registers the configured app id with it, under
 * double-checked locking so only the first call does this work.
 */
package com.iflytek.drip.passport.sdk.sns.api;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.sns.SnsPlatformAuth;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthConfig;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXApiHolder {

    private static IWXAPI api;

    private WXApiHolder() {

    }

    public static IWXAPI getApi(Context activity) {
        if (api == null) {
            synchronized (WXApiHolder.class) {
                if (api == null) {
                    // Built with the context passed on the first call; later calls ignore their
                    // context.
                    api = WXAPIFactory.createWXAPI(activity, null);
                    String wxAppId = null;
                    final SnsAuthConfig config = SnsPlatformAuth.getConfig();
                    if (config != null) {
                        wxAppId = config.getWxAppId();
                    }
                    if (TextUtils.isEmpty(wxAppId)) {
                        SdkLog.debug(TAG, "getApi() wxAppid is empty");
                    }
                    // Registration happens even with an empty id, and later config changes never
                    // reach the cached object.
                    api.registerApp(wxAppId);
                }
            }

        }
        return api;
    }



    private static final String TAG = "WXAPI";
}
