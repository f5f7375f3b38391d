/*
 * Briefly enters the foreground through the base class helper under its own class. It then posts a
 * StopForegroundRunnable holding this service to run START_DELAY_MS (150 ms) later, and it offers
 * no binding.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.iflytek.ys.core.log.SdkLog;

public class BackgroundInnerService extends BaseForegroundService {
    private static final String TAG = "BackgroundInnerService";

    private static final int START_DELAY_MS = 150;

    @Override
    public void onCreate() {
        super.onCreate();
        SdkLog.debug(TAG, "onCreate");
        startForegroundCompat(BackgroundInnerService.class);
        // new Handler() binds to the looper of the thread running onCreate, which for a service is
        // the main thread, so the runnable runs there.
        new Handler().postDelayed(new StopForegroundRunnable(this), START_DELAY_MS);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SdkLog.debug(TAG, "onDestroy");
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
