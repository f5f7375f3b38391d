/*
 * Forwards each IActionResultListener callback to a wrapped listener by posting it to the handler
 * from TaskRunner.getUIHandler(), so the wrapped listener runs on that handler's thread rather
 * than the caller's. Arguments are captured as finals when the callback fires.
 */
package com.iflytek.ys.core.resultlistener;

import com.iflytek.ys.core.thread.TaskRunner;

public class ActionResultListenerUIDelivery<T> implements IActionResultListener<T> {

	private final IActionResultListener<T> mListener;

	public ActionResultListenerUIDelivery(IActionResultListener<T> listener) {
		mListener = listener;
	}

	@Override
	public void onCancel() {
		// A null listener drops the callback without posting anything.
		if (mListener == null) {
			return;
		}
		TaskRunner.getUIHandler().post(new Runnable() {

			@Override
			public void run() {
				mListener.onCancel();
			}
		});
	}

	@Override
	public void onError(final String errorCode, final String errorDesc) {
		if (mListener == null) {
			return;
		}
		TaskRunner.getUIHandler().post(new Runnable() {

			@Override
			public void run() {
				mListener.onError(errorCode, errorDesc);
			}
		});
	}

	@Override
	public void onResult(final T result) {
		if (mListener == null) {
			return;
		}
		TaskRunner.getUIHandler().post(new Runnable() {

			@Override
			public void run() {
				mListener.onResult(result);
			}
		});
	}
}
