/*
 * Finds the running process's name by matching its pid against the ActivityManager's list of
 * running app processes, then compares that name with the package name. This tells the main
 * process, whose name equals the package name, apart from a named secondary process.
 */
package com.iflytek.ys.core.bitmap;

import android.app.ActivityManager;
import android.content.Context;

import com.iflytek.ys.core.util.StringUtils2;

public class ProcessUtils {
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The first entry whose pid matches is returned; if no entry matches, the method returns
        // null.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
                return processName;
            }
        }
        return processName;
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }

        String currentProcessName = getCurrentProcessName(context);
        String packageName = context.getPackageName();
        return (StringUtils2.equals(currentProcessName, packageName) ? true : false);
    }

    public static boolean isNamedProcess(Context context, String name) {
        if (StringUtils2.isEmpty(name)) {
            return false;
        }

        if (context == null) {
            return false;
        }

        String currentProcessName = getCurrentProcessName(context);
        String packageName = context.getPackageName();
        // A process declared with a leading colon runs under the package name plus that suffix, so
        // for name push the target is the package name followed by ":push".
        String checkTarget = packageName + ":" + name;
        return (StringUtils2.equals(currentProcessName, checkTarget) ? true : false);
    }
}
