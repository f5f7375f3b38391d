package com.iflytek.ys.core.resultlistener;

/**
 * Result of an asynchronous request; every call carries the identifier of the request it answers.
 */
public interface IResultListener<T> {

	void onResult(T result, long identifier);

	void onError(String errorCode, String errorDesc, long identifier);

	void onCancel(long identifier);
}
