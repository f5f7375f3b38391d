/*
 * Static helpers that fill the collector's record fields with device and app facts read through
 * Android system services. Most of them catch their own exceptions and fall back to "", 0, false
 * or "none". getProcessName falls back to the package name instead. closeQuietly closes a stream
 * and ignores any failure.
 */
package com.iflytek.idata.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;

import java.io.Closeable;
import java.util.List;

/**
 * Device and app facts for the collector's records. Each getter answers a neutral value ("", 0,
 * false) when the fact cannot be read.
 */
public class FucUtil {

    /**
     * Null is accepted and ignored, and close errors are swallowed, so use this only where a
     * failed close needs no handling.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
        }
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing PackageInfo and a null versionName both give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives 0 when the PackageInfo cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask only for the basic PackageInfo, which is enough for versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Total memory of the device in bytes.
     */
    public static long getMemorySize(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            // totalMem is the device's total RAM, not the memory that is currently free.
            return info.totalMem;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Total size of the data partition in bytes.
     */
    public static long getRomSize() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            // Total bytes are block count times block size: for example, 1,000,000 blocks of 4096
            // bytes give 4,096,000,000. The Long variants keep large partitions from overflowing
            // an int.
            return stat.getBlockCountLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Whether this process is the foreground one.
     */
    public static boolean isForeground(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningAppProcesses can return null, so the loop is guarded. This process is
            // found by matching its pid.
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == Process.myPid()) {
                        // Only IMPORTANCE_FOREGROUND counts; a process that is merely visible
                        // reports false.
                        return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached when this pid is not in the list, when the list is null, or when a service call
        // throws.
        return false;
    }

    /**
     * "wifi", "mobile", another type name, or "none".
     */
    public static String getNetworkState(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A network that exists but is not yet connected also reports "none".
            if (info == null || !info.isConnected()) {
                return "none";
            }
            // Type names such as "WIFI" or "MOBILE" are lowercased to "wifi" or "mobile".
            return info.getTypeName().toLowerCase();
        } catch (Exception e) {
            return "none";
        }
    }

    public static String getProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == Process.myPid()) {
                        return process.processName;
                    }
                }
            }
        } catch (Exception e) {
        }
        // This is the fallback when the pid is not listed. Unlike the other getters' fallbacks,
        // this call sits outside the try.
        return context.getPackageName();
    }
}
