package com.iflytek.ys.core.callback;

import com.iflytek.ys.core.thread.TaskRunner;

/**
 * Posts every callback to the main thread, where the wrapped callback then runs; the request id is
 * delivered unchanged. A null callback drops every call.
 */
public class ResultLoader<T> implements ResultCallback<T> {

	private final ResultCallback<T> mCallback;

	public ResultLoader(ResultCallback<T> callback) {
		mCallback = callback;
	}

	@Override
	public void onResult(final T result, final long requestId) {
		if (mCallback == null) {
			return;
		}
		TaskRunner.getUIHandler().post(new Runnable() {
			@Override
			public void run() {
				mCallback.onResult(result, requestId);
			}
		});
	}

	@Override
	public void onError(final String errorCode, final String errorDesc, final long requestId) {
		if (mCallback == null) {
			return;
		}
		TaskRunner.getUIHandler().post(new Runnable() {
			@Override
			public void run() {
				mCallback.onError(errorCode, errorDesc, requestId);
			}
		});
	}

	@Override
	public void onCancel(final long requestId) {
		if (mCallback == null) {
			return;
		}
		TaskRunner.getUIHandler().post(new Runnable() {
			@Override
			public void run() {
				mCallback.onCancel(requestId);
			}
		});
	}
}
