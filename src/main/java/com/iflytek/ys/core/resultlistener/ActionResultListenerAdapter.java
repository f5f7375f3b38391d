/*
 * Gives every IActionResultListener callback an empty body; subclasses override only what they
 * need.
 */
package com.iflytek.ys.core.resultlistener;

public class ActionResultListenerAdapter<T> implements IActionResultListener<T> {

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(String errorCode, String errorDesc) {
	}

	@Override
	public void onResult(T result) {
	}
}
