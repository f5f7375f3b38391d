/*
 * Static helpers that check which apps are installed and launch other apps. Installation is
 * checked by scanning getInstalledPackages: isAppInstalled compares names case-insensitively,
 * while hasInstalledApp matches them exactly. Apps are launched in one of two ways. One looks up a
 * package's launcher activity and starts it by component. The other fires a URI scheme intent and
 * ignores any failure.
 */
package com.iflytek.readassistant.biz.vip;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class PackageHelper {
	public final static String QQ_PKGNAME = "com.tencent.mobileqq";
	public final static String WX_PKGNAME = "com.tencent.mm";
	public final static String SINA_WB_PKGNAME = "";
	
	public final static String ALI_MONEY_SHIELD_PACKAGE_NAME = "com.ali.money.shield";
	
	public static String UPDATE_VERSION_FILE_NAME = "cacelUpdateVersion";
	public static String UPDATE_VERSION_KEY = "cancelUpdateVersionKey";

	/**
	 * Compares names with equalsIgnoreCase, so "COM.TENCENT.MM" matches "com.tencent.mm"; it
	 * returns false when nothing matches.
	 */
	public static final boolean isAppInstalled(Context context,
			String packageName) {

        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> pakageinfos = pManager.getInstalledPackages(0);
        for (PackageInfo pInfo : pakageinfos)
            if (pInfo.packageName.equalsIgnoreCase(packageName))
                return true;
		return false;
	}
	
	public static void openQQ(Context context){
		openOtherApp(context,QQ_PKGNAME);
	}
	
	public static void openWeChat(Context context){
		goToClient(context,"weixin://");
	}
	/**
	 * 跳转到第三方应用，查看内容
	 */
	public static void goToClient(Context context, String schema){
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the intent. If no app handles
        // the scheme, the thrown exception is swallowed, and the call silently does nothing.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(schema));
            context.startActivity(intent);
        } catch (Exception e) {
        }
	}



	public static boolean hasInstalledQQ(Context context) {
		return hasInstalledApp(context, QQ_PKGNAME);
	}
	
	public static boolean hasInstalledWX(Context context) {
		return hasInstalledApp(context, WX_PKGNAME);
	}

	/**
	 * Unlike isAppInstalled, this match is case-sensitive and returns false when the package list
	 * is null.
	 */
	public static boolean hasInstalledApp(Context context, String pkgName) {
		List<PackageInfo> pinfo = context.getPackageManager()
				.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals(pkgName))
					return true;
			}
		}
		return false;
	}

	/**
	 * 由应用包名打开应用
	 * 
	 * @param packageName
	 */
	public static void openOtherApp(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = null;
		// NameNotFoundException leaves pi null, which the next check treats as not installed.
		try {
			pi = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		// 应用未安装
		if (pi == null) {
			return;
		}
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		resolveIntent.setPackage(pi.packageName);

		List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, 0);

		// Takes the first launcher activity the package declares; if it declares none, nothing is
		// started.
		ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
		if (ri != null) {
			String className = ri.activityInfo.name;
			ComponentName cn = new ComponentName(packageName, className);
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setComponent(cn);
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			context.startActivity(intent);
		}
	}

}
