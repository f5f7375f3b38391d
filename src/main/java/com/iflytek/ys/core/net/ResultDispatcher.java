package com.iflytek.ys.core.net;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * Hands a request's outcome to its callback: on the calling thread by default, or posted to the
 * main thread once setOnMainThread(true) is called. A null callback drops the outcome.
 */
public class ResultDispatcher<RESULT> {

	private volatile boolean mOnMainThread;

	/**
	 * true delivers on the main thread, false on the thread that reports the outcome.
	 */
	public void setOnMainThread(boolean onMainThread) {
		mOnMainThread = onMainThread;
	}

	public void dispatchResult(final ResultCallback2<RESULT> callback, final RESULT result, final long requestId) {
		if (callback == null) {
			return;
		}
		run(new Runnable() {
			@Override
			public void run() {
				callback.onResult(result, requestId);
			}
		});
	}

	public void dispatchError(final ResultCallback2<RESULT> callback, final String errorCode, final String errorDesc,
			final long requestId) {
		if (callback == null) {
			return;
		}
		run(new Runnable() {
			@Override
			public void run() {
				callback.onError(errorCode, errorDesc, requestId);
			}
		});
	}

	public void dispatchCancel(final ResultCallback2<RESULT> callback, final long requestId) {
		if (callback == null) {
			return;
		}
		run(new Runnable() {
			@Override
			public void run() {
				callback.onCancel(requestId);
			}
		});
	}

	private void run(Runnable runnable) {
		if (mOnMainThread) {
			TaskRunner.getUIHandler().post(runnable);
		} else {
			runnable.run();
		}
	}
}
