/*
 * A WorkManager worker. On API 21 and above it tries to start JobKeepService and then schedules
 * the keep job through KeepAliveUtils; below 21 it starts BackgroundKeepService directly. It
 * reports success whenever it returns.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.iflytek.ys.core.log.SdkLog;

public class KeepAliveWork extends Worker {
    private static final String TAG = "KeepAliveWork";

    public KeepAliveWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        SdkLog.debug(TAG,"KeepAliveWork -> doWork");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(getApplicationContext(), JobKeepService.class);
            // On API 26 and above a start from the background can be refused with
            // IllegalStateException; the job is still scheduled after the refusal.
            try {
                getApplicationContext().startService(intent);
            } catch (IllegalStateException e) {
                SdkLog.debug(TAG, "KeepAliveWork -> startService not allowed in background: " + e);
            }
            KeepAliveUtils.startKeepJob(getApplicationContext());
        } else {
            Intent intent = new Intent(getApplicationContext(), BackgroundKeepService.class);
            getApplicationContext().startService(intent);
        }
        return Result.success();
    }
}
