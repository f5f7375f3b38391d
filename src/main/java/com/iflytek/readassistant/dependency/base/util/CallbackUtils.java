package com.iflytek.readassistant.dependency.base.util;

import com.iflytek.ys.core.callback.ResultCallback;

/**
 * Utilities for callback notification
 *
 */
public class CallbackUtils {

	/**
	 * Callback with specified result <br/>
	 * NOTE: should not do any time-consuming work when invoking the method in main thread since it may have listener callback
	 * @param callback
	 * @param result
	 */
	public static <T> void notifyResult(ResultCallback<T> callback, T result) {
		// A null callback is silently ignored; otherwise onResult runs synchronously on the
		// caller's thread.
		if (callback != null) {
			callback.onResult(result, -1);
		}
	}

	/**
	 * Callback with specified error code and error message <br/>
	 * NOTE: should not do any time-consuming work when invoking the method in main thread since it may have listener callback
	 * @param callback
	 * @param errorCode
	 * @param errorMessage
	 */
	public static void notifyError(ResultCallback<?> callback,
			String errorCode, String errorMessage) {
		// Same rule as notifyResult: with no callback, no error is delivered.
		if (callback != null) {
			callback.onError(errorCode, errorMessage, -1);
		}
	}

	/**
	 * Callback to notify done action <br/>
	 * NOTE: should not do any time-consuming work when invoking the method in main thread since it may have listener callback
	 * @param callback
	 */
	public static void notifyDone(ResultCallback<?> callback) {
		// notifyResult and notifyError never send this, so callers invoke it themselves.
		if (callback != null) {
			callback.onCancel(-1);
		}
	}
}
