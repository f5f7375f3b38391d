/*
 * Lazily builds a single Tencent SDK handle per process and returns it. The context and app id
 * from the first getInstance call decide that handle, and the arguments of later calls are
 * ignored.
 */
package com.iflytek.ys.common.share.thirdapi;

import android.content.Context;

import com.tencent.tauth.Tencent;

public class QQApiManager {
    private static final String TAG = "QQApiManager";



    private static QQApiManager mInstance = null;
    private Tencent mTencent = null;


    private QQApiManager(Context context, String qqAppId) {
        // Hands the SDK the application context rather than the caller's context, which may be
        // short-lived.
        mTencent = Tencent.createInstance(qqAppId, context.getApplicationContext());
    }

    public static QQApiManager getInstance(Context context, String qqAppId) {
        if (mInstance == null) {
            synchronized (QQApiManager.class) {
                if (mInstance == null) {
                    mInstance = new QQApiManager(context, qqAppId);
                }
            }
        }
        return mInstance;
    }

    public Tencent getQQApi() {
        return mTencent;
    }



}
