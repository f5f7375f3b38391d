/*
 * Static helpers that pass a result, error or cancellation, along with its stamp, to a
 * ResultCallback2. Each does nothing when the callback is null, so callers can pass optional
 * callbacks without checking them first.
 */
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
	public static <T> void notifyResult(ResultCallback2<T> callback, T result, long stamp) {
		if (callback != null) {
			callback.onResult(result, stamp);
		}
	}

	/**
	 * 通知
	 */
	public static void notifyError(ResultCallback2<?> callback,
			String errorCode, String errorDesc, long stamp) {
		if (callback != null) {
			callback.onError(errorCode, errorDesc, stamp);
		}
	}

	/**
	 * 通知
	 */
	public static void notifyCancel(ResultCallback2<?> callback,
						   long stamp) {
		if (callback != null) {
			callback.onCancel(stamp);
		}
	}
}
