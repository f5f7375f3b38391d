/*
 * A started service that runs the app loader's Umeng setup when it receives an intent carrying
 * ACTION_INIT; any other intent, or a null one, is only logged. Binding is refused, because onBind
 * returns null.
 */
package com.iflytek.readassistant.biz.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.ys.core.log.SdkLog;

public class UmengInitService extends Service {
    public static final String ACTION_INIT = "ACTION_INIT_UMENG";
    private static final String TAG = "UmengInitService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SdkLog.debug(TAG, "onStartCommand ");
        if (intent != null && ACTION_INIT.equals(intent.getAction())) {
            SdkLog.debug(TAG, "onStartCommand " + ACTION_INIT + " and start init umeng ");
            AppLoader.getInstance().initUmeng();
        }
        // Returns the base Service result, so restart behaviour after the process is killed is
        // left at the platform default.
        return super.onStartCommand(intent, flags, startId);
    }
}
