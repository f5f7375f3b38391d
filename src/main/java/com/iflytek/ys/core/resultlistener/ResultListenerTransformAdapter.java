/*
 * Adapts an IActionResultListener to the IResultListener interface by forwarding each callback on
 * the caller's thread with its identifier dropped.
 */
package com.iflytek.ys.core.resultlistener;

/**
 * From IActionResultListener To IResultListener
 */
public class ResultListenerTransformAdapter<T> implements IResultListener<T> {

	private final IActionResultListener<T> mBase;

	public ResultListenerTransformAdapter(IActionResultListener<T> base) {
		mBase = base;
	}

	@Override
	public void onCancel(long identifier) {
		// A null base makes all three callbacks no-ops, and the identifier is never passed on.
		if (mBase != null) {
			mBase.onCancel();
		}
	}

	@Override
	public void onError(String errorCode, String errorDesc, long identifier) {
		if (mBase != null) {
			mBase.onError(errorCode, errorDesc);
		}
	}

	@Override
	public void onResult(T result, long identifier) {
		if (mBase != null) {
			mBase.onResult(result);
		}
	}

}
