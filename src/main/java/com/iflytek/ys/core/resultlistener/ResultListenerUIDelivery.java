/*
 * Forwards each IResultListener callback, identifier included, to a wrapped listener by posting a
 * Runnable to the handler from TaskRunner.getUIHandler(), so the wrapped listener runs on that
 * handler's thread, not the caller's.
 */
package com.iflytek.ys.core.resultlistener;

import com.iflytek.ys.core.thread.TaskRunner;

public class ResultListenerUIDelivery<T> implements IResultListener<T> {

	private final IResultListener<T> mListener;

	public ResultListenerUIDelivery(IResultListener<T> listener) {
		mListener = listener;
	}

	/**
	 * The identifier is final so the posted Runnable can still read it when it runs.
	 */
	@Override
	public void onCancel(final long identifier) {
		// With a null listener nothing is posted and the callback is dropped.
		if (mListener == null) {
			return;
		}
		TaskRunner.getUIHandler().post(new Runnable() {

			@Override
			public void run() {
				mListener.onCancel(identifier);
			}
		});
	}

	@Override
	public void onError(final String errorCode, final String errorDesc, final long identifier) {
		if (mListener == null) {
			return;
		}
		TaskRunner.getUIHandler().post(new Runnable() {

			@Override
			public void run() {
				mListener.onError(errorCode, errorDesc, identifier);
			}
		});
	}

	@Override
	public void onResult(final T result, final long identifier) {
		if (mListener == null) {
			return;
		}
		TaskRunner.getUIHandler().post(new Runnable() {

			@Override
			public void run() {
				mListener.onResult(result, identifier);
			}
		});
	}
}
