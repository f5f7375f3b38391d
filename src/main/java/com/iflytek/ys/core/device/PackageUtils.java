/*
 * Reads package-level facts through PackageManager: an app's icon, the current app's label and
 * whether a package is installed. Each lookup catches its own failures and returns null or false
 * instead of throwing. Only the current app's label is cached, in a static field shared by both
 * name getters.
 */
package com.iflytek.ys.core.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 包相关操作工具
 */
public class PackageUtils {
	private static final String TAG = "PackageUtils";

	/**
	 * Filled by the first successful getProductName2 call and then returned regardless of which
	 * Context later callers pass.
	 */
	private static String productName;
	
	private PackageUtils() {
		throw new RuntimeException("should not initialize");
	}
	
	/**
	 * 获得指定应用的图标
	 */
	public static Drawable getAppIcon(Context context, String packageName) {
		try {
			ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);
			return applicationInfo.loadIcon(context.getPackageManager());
		} catch (Exception e) {
			if (SdkLog.isEnabled()) {
				SdkLog.debugWithThrowable(TAG, "getAppIcon() error happened ", e);
			}

			return null;
		}
	}

	/**
	 * Same as {@link #getProductName2(Context)}.
	 */
	public static String getProductName(Context context) {
		return getProductName2(context);
	}

	/**
	 * 获得当前应用的名字
	 */
	public static String getProductName2(Context context) {
		// A failed lookup leaves this null, so the label is looked up again on the next call.
		if (null == productName) {
			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
				int id = packageInfo.applicationInfo.labelRes;
				productName = context.getResources().getString(id);
			} catch (Exception e) {
				SdkLog.debugWithThrowable(TAG, "getProductName()| error happened", e);
			}
		}

		return productName;
	}

	/**
	 * 应用包是否已经安装在手机机器内
	 * @param packageName 应用包名
	 * @return true-已安装, false-未安装
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean isAppInstalled = false;

		try {
			PackageManager pckMan = context.getPackageManager();
			// A package that is not installed makes getPackageInfo throw, which is caught and
			// reported as false.
			PackageInfo pckInfo = pckMan.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

			isAppInstalled = (pckInfo != null);
		} catch (Exception e) {
			if (SdkLog.isEnabled()) {
				SdkLog.debugWithThrowable(TAG, "", e);
			}
		}

		return isAppInstalled;
	}
}
