package com.iflytek.ys.core.resultlistener;

/**
 * Result of an action that is not tied to a request identifier.
 */
public interface IActionResultListener<T> {

	void onResult(T result);

	void onError(String errorCode, String errorDesc);

	void onCancel();
}
