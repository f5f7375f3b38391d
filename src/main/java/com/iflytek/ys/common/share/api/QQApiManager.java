/*
 * Holds one process-wide Tencent SDK handle for QQ, built on the first getInstance call; later
 * calls return it whatever context or app id they pass.
 */
package com.iflytek.ys.common.share.api;

import android.content.Context;

import com.tencent.tauth.Tencent;

public class QQApiManager {
    private static final String TAG = QQApiManager.class.getSimpleName();
    private Tencent tencent;

    private static QQApiManager instance;

    private QQApiManager(Context ctx, String appId) {
        // Uses the application context, so the long-lived handle holds no Activity.
        tencent = Tencent.createInstance(appId, ctx.getApplicationContext());
    }

    public static QQApiManager getInstance(Context ctx, String appId) {
        if (instance == null) {
            synchronized (QQApiManager.class) {
                if (instance == null) {
                    instance = new QQApiManager(ctx, appId);
                }
            }
        }
        return instance;
    }

    public Tencent getTencent() {
        return tencent;
    }
}
