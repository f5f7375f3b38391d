/*
 * Passes each IActionResultListener callback straight through to an optional base listener on the
 * caller's thread, so subclasses can override a single callback and call super to keep forwarding.
 */
package com.iflytek.ys.core.resultlistener;

public class ActionResultListenerWrapper<T> implements IActionResultListener<T> {

	private final IActionResultListener<T> mBase;

	public ActionResultListenerWrapper() {
		// With no base, every callback is a no-op.
		this(null);
	}

	public ActionResultListenerWrapper(IActionResultListener<T> base) {
		mBase = base;
	}

	@Override
	public void onCancel() {
		if (mBase != null) {
			mBase.onCancel();
		}
	}

	@Override
	public void onError(String errorCode, String errorDesc) {
		if (mBase != null) {
			mBase.onError(errorCode, errorDesc);
		}
	}

	@Override
	public void onResult(T result) {
		if (mBase != null) {
			mBase.onResult(result);
		}
	}
}
