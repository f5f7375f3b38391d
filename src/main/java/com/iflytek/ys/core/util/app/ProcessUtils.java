package com.iflytek.ys.core.util.app;

import android.app.ActivityManager;
import android.content.Context;

import com.iflytek.ys.core.util.common.StringUtils;

/**
 * <p>Utils for process.</p>
 *
 */
public class ProcessUtils {

    /**
     * <p>Get current process name.</p>
     *
     * @param context Context.
     * @return Process name.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the running process by pid; returns null when the current pid is not in the
        // list.
        for (ActivityManager.RunningAppProcessInfo appProcess :
                mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * <p>Check whether the current process is the app's process with the given suffix.</p>
     *
     * @param context       Context.
     * @param processSuffix Process name suffix.
     * @return true or false.
     */
    public static boolean isInProcess(Context context, String processSuffix) {
        // An empty suffix returns false before any system service is queried.
        if (StringUtils.isEmpty(processSuffix)) {
            return false;
        }
        if (context == null) {
            return false;
        }
        String processName = getCurrentProcessName(context);
        String packageName = context.getPackageName();
        // A secondary process is named "<package>:<suffix>", the form produced by an
        // android:process value starting with a colon.
        String name = packageName + ":" + processSuffix;
        return StringUtils.isEqual(processName, name);
    }

    /**
     * <p>Check whether it is the main process.</p>
     *
     * @param context Context.
     * @return boolean.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String processName = getCurrentProcessName(context);
        String packageName = context.getPackageName();

        // The main process name is exactly the package name, with no suffix.
        return StringUtils.isEqual(processName, packageName);
    }
}
