/*
 * Receives the device token after registration succeeds, or the error type and message.
 */
package com.iflytek.ys.common.pushlib;

public interface IRegisterCallback {
	public void onSuccess(String deviceToken);

	public void onError(String errorType, String errorMsg);
}
