/*
 * Wraps PackageManager lookups: whether a package is installed, its application icon, and this
 * app's own label, which is cached in a static field. Failures are caught, logged (getProductName
 * logs always, the others only with debug logging on) and turned into false or null.
 */
package com.iflytek.ys.core.util.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.iflytek.ys.core.util.log.Logging;

public class PackageUtils {

    private static final String TAG = "PackageUtils";

    private PackageUtils() {
        throw new RuntimeException("should not initialize");
    }

    /**
     * 判断指定的程序是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // An absent package makes getPackageInfo throw NameNotFoundException, which lands in
            // the catch and gives false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                return true;
            }
        } catch (Exception ex) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "", ex);
            }
        }
        return false;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            return appInfo.loadIcon(context.getPackageManager());
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "getAppIcon() error happened ", e);
            }
            return null;
        }
    }

    private static String sProductName;

    public static String getProductName(Context context) {

        // Only a null cache triggers the lookup, so after a failure the next call tries again.
        // Once the label string resolves, it is kept for later calls.
        if (sProductName == null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                int labelRes = packageInfo.applicationInfo.labelRes;
                sProductName = context.getResources().getString(labelRes);
            } catch (final Exception e) {
                Logging.d(TAG, "getProductName()| error happened", e);
            }
        }

        return sProductName;
    }

}
