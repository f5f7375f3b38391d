/*
 * Checks whether given Android packages are installed, starts an installed app at its launcher
 * activity, and passes a URI to whichever activity handles it. Both install checks scan the whole
 * list from getInstalledPackages(0): hasInstalledPackage compares names ignoring case, while
 * isPackageInstalled needs an exact match. launchApp and openUri return quietly when nothing can
 * be started, so callers get no failure signal.
 */
package com.iflytek.readassistant.biz.vip;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;

public class AppLaunchUtils {

    public static final String ALI_SHIELD_PACKAGE = "com.ali.money.shield";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String EMPTY_PACKAGE = "";
    public static String updateCancelAction = "cacelUpdateVersion";
    public static String updateCancelKey = "cancelUpdateVersionKey";
    /**
     * Returns true at the first package whose name equals pkg ignoring case. The loop returns
     * false once the iterator is exhausted, so an empty list or a null pkg gives false.
     */
    public static final boolean hasInstalledPackage(Context context, String pkg) {
        PackageManager ppm = context.getPackageManager();
        List packlist = ppm.getInstalledPackages(0);

        Iterator iterator = packlist.iterator();

        PackageInfo pi;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            pi = (PackageInfo) iterator.next();
        } while (!pi.packageName.equalsIgnoreCase(pkg));

        return true;
    }

    public static void launchQQ(Context context) {
        launchApp(context, QQ_PACKAGE);
    }

    public static void openWeChat(Context context) {
        openUri(context, "weixin://");
    }

    /**
     * The intent has data but no action, so resolution rests on the URI alone. Any exception from
     * parsing or starting, such as no activity handling the scheme, is caught and dropped.
     */
    public static void openUri(Context context, String uri) {
        try {
            Intent intent = new Intent();
            intent.setFlags(268435456);
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        } catch (Exception e) {
        }

    }

    public static boolean isQQInstalled(Context context) {
        return isPackageInstalled(context, QQ_PACKAGE);
    }

    public static boolean isWeChatInstalled(Context context) {
        return isPackageInstalled(context, WECHAT_PACKAGE);
    }

    /**
     * Case-sensitive match, unlike hasInstalledPackage; a null list from the package manager
     * yields false.
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        List packageInfoList = pm.getInstalledPackages(0);
        if (packageInfoList != null) {
            int i = 0;

            for (int size = packageInfoList.size(); i < size; ++i) {
                if (((PackageInfo) packageInfoList.get(i)).packageName.equals(pkg)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static void launchApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        // getPackageInfo throws NameNotFoundException for a missing package; catching it leaves pi
        // null, and the next check turns that into a silent return.
        try {
            pi = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        // package is not installed
        if (pi == null) {
            return;
        }
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(pi.packageName);

        List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, 0);

        Iterator<ResolveInfo> appIterator = apps.iterator();
        // Only the first launcher activity found for the package is used; if the package has none,
        // nothing is started.
        ResolveInfo ri = appIterator.hasNext() ? appIterator.next() : null;
        if (ri != null) {
            String packageNames = ri.activityInfo.name;

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // Pairs the caller's packageName with the resolved activity's class name, which makes
            // the intent explicit.
            ComponentName cn = new ComponentName(packageName, packageNames);

            intent.setComponent(cn);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            context.startActivity(intent);
        }

    }
}
