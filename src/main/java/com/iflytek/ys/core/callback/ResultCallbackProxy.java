package com.iflytek.ys.core.callback;

/**
 * Forwards each callback to the callback it was made with; a null callback makes every call a
 * no-op, so subclasses can override selectively.
 */
public class ResultCallbackProxy<T> implements ResultCallback<T> {

	private final ResultCallback<T> mCallback;

	public ResultCallbackProxy(ResultCallback<T> callback) {
		mCallback = callback;
	}

	@Override
	public void onResult(T result, long requestId) {
		if (mCallback != null) {
			mCallback.onResult(result, requestId);
		}
	}

	@Override
	public void onError(String errorCode, String errorDesc, long requestId) {
		if (mCallback != null) {
			mCallback.onError(errorCode, errorDesc, requestId);
		}
	}

	@Override
	public void onCancel(long requestId) {
		if (mCallback != null) {
			mCallback.onCancel(requestId);
		}
	}
}
