/*
 * Reports whether the running Android API level is at or above a given release. It also turns on
 * StrictMode logging for thread and VM policies, adding screen flashes and per-class instance
 * limits only from Honeycomb on.
 */
package com.iflytek.ys.core.device;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;

public class SdkVersion {

	/**
	 * Enables strict mode logging of thread and VM policy violations
	 * 
	 * @param vmClassesWhichShouldNotBeLeaked
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void enableStrictMode(Class<?>[] vmClassesWhichShouldNotBeLeaked) {
		// StrictMode arrives with Gingerbread, so on older releases the method does nothing.
		if (isGingerbreadOrLater()) {
			StrictMode.ThreadPolicy.Builder threadPolicyBuilder = new StrictMode.ThreadPolicy.Builder()
					.detectAll().penaltyLog();
			StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder()
					.detectAll().penaltyLog();

			if (isHoneycombOrLater()) {
				threadPolicyBuilder.penaltyFlashScreen();

				// The array must be non-null on Honeycomb or later; a limit of 1 makes a second
				// live instance of any listed class a logged violation.
				for (Class<?> clz : vmClassesWhichShouldNotBeLeaked) {
					vmPolicyBuilder.setClassInstanceLimit(clz, 1);
				}
			}

			StrictMode.setThreadPolicy(threadPolicyBuilder.build());
			StrictMode.setVmPolicy(vmPolicyBuilder.build());
		}
	}

	/**
	 * Each check compares Build.VERSION.SDK_INT with one release constant; for example, on API 19
	 * isKitKatOrLater is true and isMarshmallowOrLater is false.
	 */
	public static final boolean isFroyoOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	public static final boolean isGingerbreadOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	public static final boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static final boolean isHoneycombMr1OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
	}

	public static final boolean isJellyBeanOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static final boolean isKitKatOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static final boolean isMarshmallowOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}
}
