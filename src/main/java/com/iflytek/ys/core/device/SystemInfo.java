package com.iflytek.ys.core.device;

import android.content.Context;
import android.os.Build;

/**
 * A one-line description of the device and system: maker|model|product|Android release|SDK.
 */
final class SystemInfo {

	private SystemInfo() {
	}

	static String getSystemInfo(Context context) {
		return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.PRODUCT + "|"
				+ Build.VERSION.RELEASE + "|" + Build.VERSION.SDK_INT;
	}
}
