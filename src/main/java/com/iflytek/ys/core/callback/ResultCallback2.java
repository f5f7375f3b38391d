package com.iflytek.ys.core.callback;

/**
 * Result of an asynchronous request; every call carries the id of the request it answers.
 */
public interface ResultCallback2<T> {

	void onResult(T result, long requestId);

	void onError(String errorCode, String errorDesc, long requestId);

	void onCancel(long requestId);
}
