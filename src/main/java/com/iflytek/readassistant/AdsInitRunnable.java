/*
 * Runs on its own thread, started by the high-priority stage. It sets up the ad manager, then on
 * Android 10 (API 29) and later starts MiitHelper with a listener that ignores the result.
 */
package com.iflytek.readassistant;

import android.content.Context;
import android.os.Build;

import com.iflytek.readassistant.biz.ads.model.AdsManager;
import com.iflytek.readassistant.biz.common.miit.MiitHelper;

class AdsInitRunnable implements Runnable{
    final AppLoader.AppLoadHandler handler;
    final Context context;

    AdsInitRunnable(AppLoader.AppLoadHandler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {
        AdsManager.getInstance().init(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MiitHelper.init(context, new NoopIdentifierListener(this));
        }
    }
}
