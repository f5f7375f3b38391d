package com.iflytek.ys.core.request;

import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * Hands a request's outcome to its listener: on the calling thread by default, or posted to the
 * main thread once setRunOnMainThread(true) is called. A null listener drops the outcome.
 */
public class ResultDelivery<RESULT> {

	private volatile boolean mRunOnMainThread;

	public void setRunOnMainThread(boolean runOnMainThread) {
		mRunOnMainThread = runOnMainThread;
	}

	public void deliveryResult(final IResultListener<RESULT> listener, final RESULT result, final long requestId) {
		if (listener == null) {
			return;
		}
		run(new Runnable() {
			@Override
			public void run() {
				listener.onResult(result, requestId);
			}
		});
	}

	public void deliveryError(final IResultListener<RESULT> listener, final String errorCode, final String errorDesc,
			final long requestId) {
		if (listener == null) {
			return;
		}
		run(new Runnable() {
			@Override
			public void run() {
				listener.onError(errorCode, errorDesc, requestId);
			}
		});
	}

	public void deliveryCancel(final IResultListener<RESULT> listener, final long requestId) {
		if (listener == null) {
			return;
		}
		run(new Runnable() {
			@Override
			public void run() {
				listener.onCancel(requestId);
			}
		});
	}

	private void run(Runnable runnable) {
		if (mRunOnMainThread) {
			TaskRunner.getUIHandler().post(runnable);
		} else {
			runnable.run();
		}
	}
}
