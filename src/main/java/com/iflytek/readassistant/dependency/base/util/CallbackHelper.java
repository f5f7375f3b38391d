package com.iflytek.readassistant.dependency.base.util;

import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 回调帮助类
 *
 */
public class CallbackHelper {

	/**
	 * 通知
	 */
	public static <T> void notifyValue(ResultCallback2<T> callback, T t, long stamp) {
		// A null callback is ignored and nothing is delivered.
		if (callback != null) {
			callback.onResult(t, stamp);
		}
	}

	/**
	 * 通知
	 */
	public static void notifyStrings(ResultCallback2<?> callback,
			String s1, String s2, long stamp) {
		// Forwards the two strings to onError, not onResult.
		if (callback != null) {
			callback.onError(s1, s2, stamp);
		}
	}

	/**
	 * 通知
	 */
	public static void notifyTime(ResultCallback2<?> callback,
						   long stamp) {
		// Forwards only the stamp to onCancel.
		if (callback != null) {
			callback.onCancel(stamp);
		}
	}
}
