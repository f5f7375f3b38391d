package com.iflytek.ys.core.callback;

/**
 * A ResultCallback for work that reports without a request id. onResult(result, id) goes to
 * onResult(result) and on to onSuccess(result); onError(code, desc, id) goes to onError(code, desc)
 * and on to onFailure(code, desc); a cancel is dropped. Override the form you need; every default
 * after the first step is a no-op. Runs on the caller's thread.
 */
public abstract class AsyncCallback<T> implements ResultCallback<T> {

	@Override
	public void onResult(T result, long requestId) {
		onResult(result);
	}

	@Override
	public void onError(String errorCode, String errorDesc, long requestId) {
		onError(errorCode, errorDesc);
	}

	@Override
	public void onCancel(long requestId) {
	}

	public void onResult(T result) {
		onSuccess(result);
	}

	public void onSuccess(T result) {
	}

	public void onError(String errorCode, String errorDesc) {
		onFailure(errorCode, errorDesc);
	}

	public void onFailure(String errorCode, String errorDesc) {
	}
}
