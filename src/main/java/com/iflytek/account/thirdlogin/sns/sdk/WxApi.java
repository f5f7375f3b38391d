/*
 * Lazily builds a single shared WeChat IWXAPI under double-checked locking and registers it with
 * the app id from SnsPlatformAuth's config. Later config changes do not affect the cached object.
 */
package com.iflytek.account.thirdlogin.sns.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.account.thirdlogin.sns.SnsPlatformAuth;
import com.iflytek.account.thirdlogin.sns.model.SnsPlatformConfig;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApi {
    private static final String TAG = "WXAPI";

    private static IWXAPI wxApi;

    private WxApi() {
    }

    public static IWXAPI getWxApi(Context context) {
        if (wxApi == null) {
            synchronized (WxApi.class) {
                if (wxApi == null) {
                    // Unlike QqApi, this passes the caller's context as given rather than its
                    // application context.
                    wxApi = WXAPIFactory.createWXAPI(context, null);

                    String wxAppid = null;
                    SnsPlatformConfig config = SnsPlatformAuth.getConfig();
                    if (config != null) {
                        wxAppid = config.getWxAppId();
                    }

                    if (TextUtils.isEmpty(wxAppid)) {
                        SdkLog.debug(TAG, "getApi() wxAppid is empty");
                    }

                    // Registration runs even when the id is empty; the only signal is the debug
                    // log above.
                    wxApi.registerApp(wxAppid);
                }
            }
        }

        return wxApi;
    }
}
