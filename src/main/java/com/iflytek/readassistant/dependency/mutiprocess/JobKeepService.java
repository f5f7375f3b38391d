/*
 * A JobService, API 21 and above, whose only work is to start BackgroundKeepService, both when it
 * is started as a service and when its scheduled job runs. A failed start is logged and swallowed.
 * onStopJob returns false, so a stopped job is not rescheduled.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.iflytek.ys.core.log.SdkLog;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class JobKeepService extends JobService {
    private static final String TAG = "JobKeepService";

    @Override
    public void onCreate() {
        SdkLog.debug(TAG, "JobKeepService -> onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SdkLog.debug(TAG, "JobKeepService -> onStartCommand");
        startKeepAliveService();
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        SdkLog.debug(TAG, "JobKeepService -> onStartJob");
        startKeepAliveService();
        // The work completes synchronously, so the job is reported done with needsReschedule false
        // right away.
        jobFinished(jobParameters, false);
        return true;
    }

    private void startKeepAliveService() {
        Intent readAssistantService = new Intent(JobKeepService.this, BackgroundKeepService.class);
        try {
            startService(readAssistantService);
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "JobKeepService start BackgroundKeepService", e);
        }
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        SdkLog.debug(TAG, "JobKeepService -> onStopJob");
        return false;
    }
}
