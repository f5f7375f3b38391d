/*
 * Runs on a background thread when the installed version is not recorded as current. It installs
 * MultiDex, then records the version so later launches skip this.
 */
package com.iflytek.readassistant;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.iflytek.ys.common.multidex.MultiDexHelper;

class DexOptRunnable implements Runnable {
    final AppLoader.AppLoadHandler handler;
    final Context context;

    DexOptRunnable(AppLoader.AppLoadHandler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {
        MultiDex.install(context);
        MultiDexHelper.saveInstalledVersion(context);
    }
}
