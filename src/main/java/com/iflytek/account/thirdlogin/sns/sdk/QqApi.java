/*
 * Lazily builds a single shared Tencent instance using double-checked locking on the class, taking
 * the QQ app id from SnsPlatformAuth's config. Whatever config is present on the first call is
 * fixed for the life of the process.
 */
package com.iflytek.account.thirdlogin.sns.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.account.thirdlogin.sns.SnsPlatformAuth;
import com.iflytek.account.thirdlogin.sns.model.SnsPlatformConfig;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.tauth.Tencent;

public class QqApi {
    private static final String TAG = "QQAPI";

    private QqApi() {
    }

    private static Tencent tencent;

    public static Tencent getTencent(Context context) {
        if (tencent == null) {
            synchronized (QqApi.class) {
                if (tencent == null) {
                    String qqAppId = null;
                    SnsPlatformConfig config = SnsPlatformAuth.getConfig();

                    if (config != null) {
                        qqAppId = config.getQqAppId();
                    }

                    // An empty or missing app id is only logged; creation still goes ahead with
                    // that value.
                    if (TextUtils.isEmpty(qqAppId)) {
                        SdkLog.debug(TAG, "getApi() qqAppId is empty");
                    }

                    // The application context is passed so the cached instance does not keep the
                    // caller's Activity.
                    tencent = Tencent.createInstance(qqAppId, context.getApplicationContext());
                }
            }
        }

        return tencent;
    }
}
