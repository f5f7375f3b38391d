/*
 * Passes each IResultListener callback, with its identifier, straight through to an optional base
 * listener on the caller's thread, so subclasses can override one callback and keep the rest.
 */
package com.iflytek.ys.core.resultlistener;

public class ResultListenerWrapper<T> implements IResultListener<T> {

	private final IResultListener<T> mBase;

	public ResultListenerWrapper() {
		// With no base listener, every callback does nothing.
		this(null);
	}

	public ResultListenerWrapper(IResultListener<T> listener) {
		mBase = listener;
	}

	@Override
	public void onCancel(long identifier) {
		if (mBase != null) {
			mBase.onCancel(identifier);
		}
	}

	@Override
	public void onError(String errorCode, String errorDesc, long identifier) {
		if (mBase != null) {
			mBase.onError(errorCode, errorDesc, identifier);
		}
	}

	@Override
	public void onResult(T result, long identifier) {
		if (mBase != null) {
			mBase.onResult(result, identifier);
		}
	}

}
