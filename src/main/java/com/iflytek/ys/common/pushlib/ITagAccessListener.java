/*
 * Receives the result of adding or deleting push tags.
 */
package com.iflytek.ys.common.pushlib;

public interface ITagAccessListener {
	public void onSuccess();

	public void onError(String errorType, String errorMsg);
}
