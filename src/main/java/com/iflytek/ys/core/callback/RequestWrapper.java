/*
 * Ignores every result, error and cancel; the three methods satisfy ResultCallback and
 * RequestCallback at once.
 */
package com.iflytek.ys.core.callback;

public class RequestWrapper<T> implements ResultCallback<T>, RequestCallback<T> {

	@Override
	public void onResult(T result, long requestId) {
	}

	@Override
	public void onError(String errorCode, String errorDesc, long requestId) {
	}

	@Override
	public void onCancel(long requestId) {
	}
}
