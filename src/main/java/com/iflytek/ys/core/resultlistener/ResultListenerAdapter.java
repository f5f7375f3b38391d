/*
 * Gives every IResultListener callback an empty body, identifier included, so subclasses override
 * only the callbacks they need.
 */
package com.iflytek.ys.core.resultlistener;

public class ResultListenerAdapter<Result> implements IResultListener<Result> {

	@Override
	public void onCancel(long identifier) {
	}

	@Override
	public void onError(String errorCode, String errorDesc, long identifier) {
	}

	@Override
	public void onResult(Result result, long identifier) {
	}
}
