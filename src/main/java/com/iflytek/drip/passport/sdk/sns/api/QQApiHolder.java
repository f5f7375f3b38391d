/*
 * Lazily builds one process-wide Tencent instance from the QQ app id in the stored auth config,
 * using double-checked locking so concurrent first calls create it only once.
 */
package com.iflytek.drip.passport.sdk.sns.api;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.sns.SnsPlatformAuth;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthConfig;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.tauth.Tencent;

public class QQApiHolder {

    private static Tencent tencent;

    private QQApiHolder() {

    }

    public static Tencent getApi(Context context) {
        if (tencent == null) {
            synchronized (QQApiHolder.class) {
                if (tencent == null) {
                    String qqAppId = null;
                    final SnsAuthConfig config = SnsPlatformAuth.getConfig();
                    if (config != null) {
                        qqAppId = config.getQqAppId();
                    }
                    // A missing or empty id is only logged and creation still goes ahead; the id
                    // read here stays fixed for the cached instance.
                    if (TextUtils.isEmpty(qqAppId)) {
                        SdkLog.debug(TAG, "getApi() qqAppId is empty");
                    }
                    tencent = Tencent.createInstance(qqAppId, context.getApplicationContext());
                }
            }

        }
        return tencent;
    }

    private static final String TAG = "QQAPI";

}
