/*
 * On each broadcast received, initializes the application, logs, then asks the system to start
 * BackgroundKeepService.
 */
package com.iflytek.readassistant.biz.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.dependency.mutiprocess.BackgroundKeepService;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 收到广播时初始化应用并拉起后台保活服务。
 */
public class WakeUpReceiver extends BroadcastReceiver {
    private static final String TAG = "WakeUpReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before and outside the try, so initialization happens even if the service cannot
        // start.
        AppLoader.getInstance().initApp();
        Logging.i(TAG, "WakeUpReceiver onReceive");
        // Start failures are logged, not rethrown.
        try {
            context.startService(new Intent(context, BackgroundKeepService.class));
        } catch (Exception e) {
            Logging.e(TAG, "WakeUpReceiver", e);
        }
    }
}
