/*
 * Starts and checks the keep-alive services. startKeepService launches JobKeepService on Android
 * 5.0 and later, or BackgroundKeepService before that. startKeepJob schedules JobKeepService
 * through JobScheduler about once a minute, and the two query methods ask ActivityManager whether
 * a service class or a process name is running now. All methods are static and keep no state.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.iflytek.ys.core.log.SdkLog;

import java.util.Iterator;
import java.util.List;

public class KeepAliveUtils {

    // 保活 JobService 的 ID
    private static final int JOB_ID = 999999;
    /**
     * 60 000 ms, used below as the job's delay, deadline, backoff and period.
     */
    private static final int KEEP_ALIVE_INTERVAL_MS = 60 * 1000;
    private static final String TAG = "KeepAliveUtils";
    private static final String APP_PREFIX = "xfys";

    public static void startKeepService(Context context) {
        // When the system refuses the start it throws; the exception is logged and the caller
        // carries on.
        try {
            // 系统版本 5.0 及以上使用 JobService 做保活
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.startService(new Intent(context, JobKeepService.class));
            } else {
                context.startService(new Intent(context, BackgroundKeepService.class));
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "JobKeepService start ", e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void startKeepJob(Context context) {
        SdkLog.debug(TAG, "KeepAliveWork -> startKeepJob");

        JobScheduler jobScheduler = (JobScheduler) context
                .getApplicationContext()
                .getSystemService(Context.JOB_SCHEDULER_SERVICE);

        if (jobScheduler == null) {
            return;
        }

        // Cancelling the job with the same id first leaves at most one pending keep-alive job.
        jobScheduler.cancel(JOB_ID);

        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context
                .getApplicationContext()
                .getPackageName(), JobKeepService.class.getName()));

        // From Android 7.0 the job runs once: an equal minimum latency and deadline of 60 000 ms
        // make it run about a minute after scheduling, with a linear 60 000 ms backoff when it is
        // retried. Before 7.0 the job repeats every 60 000 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 设置最小延迟
            builder.setMinimumLatency(KEEP_ALIVE_INTERVAL_MS);
            // 设置最长延迟，超过该时间后执行
            builder.setOverrideDeadline(KEEP_ALIVE_INTERVAL_MS);
            // 设置最小延迟之后执行
            builder.setMinimumLatency(KEEP_ALIVE_INTERVAL_MS);
            //设置回退策略
            builder.setBackoffCriteria(KEEP_ALIVE_INTERVAL_MS, JobInfo.BACKOFF_POLICY_LINEAR);
        } else {
            // 周期执行
            builder.setPeriodic(KEEP_ALIVE_INTERVAL_MS);
        }

        //设置执行的网络条件
        //NETWORK_TYPE_ANY: 任何网络,NETWORK_TYPE_NONE: 不需要网络
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        //设备重启后是否重新执行任务
        builder.setPersisted(true);

        // schedule returns a positive result on success and 0 on failure; either way the outcome
        // is only logged.
        int schedule = jobScheduler.schedule(builder.build());
        if (schedule <= 0) {
            Log.d(TAG, "JobKeepService-> schedule failed");
        } else {
            Log.d(TAG, "JobKeepService-> schedule success");
        }
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        SdkLog.info(TAG, "isRunningServicee serviceName=" + serviceName);
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }

        // Compares the full class name of every running service with serviceName, so the caller
        // must pass a fully qualified name such as JobKeepService.class.getName().
        List<ActivityManager.RunningServiceInfo> runningServices = am
                .getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            String serviceClzName = service.service.getClassName();
            if (serviceName.equals(serviceClzName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isProcessRunning(Context context, String processName) {
        boolean result = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> infoIterator = processInfos.iterator();
        // The loop keeps going after a match; the result is true when any running process has
        // exactly this name.
        while (infoIterator.hasNext()) {
            if (infoIterator.next().processName.equals(processName)) {
                result = true;
            }
        }
        return result;
    }
}
