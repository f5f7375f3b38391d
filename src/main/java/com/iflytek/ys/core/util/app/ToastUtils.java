package com.iflytek.ys.core.util.app;

import android.content.Context;

/**
 * Toasts through the shared toast of com.iflytek.ys.core.bitmap.ToastUtils, so new text replaces
 * the one showing, from any thread.
 */
public class ToastUtils {

	private ToastUtils() {
	}

	public static void toast(Context context, String text) {
		com.iflytek.ys.core.bitmap.ToastUtils.showToast(context, text);
	}

	public static void toast(Context context, String text, boolean longTime) {
		com.iflytek.ys.core.bitmap.ToastUtils.showToastSafe(context, text, longTime);
	}

	public static void toast(Context context, int resId) {
		com.iflytek.ys.core.bitmap.ToastUtils.showToastResId(context, resId);
	}
}
