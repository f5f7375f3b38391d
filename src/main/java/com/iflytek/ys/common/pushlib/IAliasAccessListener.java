/*
 * Receives the result of an alias add, set or delete request.
 */
package com.iflytek.ys.common.pushlib;

public interface IAliasAccessListener {
	public void onSuccess();

	public void onError(String errorType, String errorMsg);
}
