/*
 * Helpers that forward a success result, an error code with message, or a cancellation to an
 * action-result listener. A null listener is ignored, so callers can pass one without checking it
 * first.
 */
package com.iflytek.readassistant.dependency.base.utils;

import com.iflytek.ys.core.resultlistener.IActionResultListener;

/**   
 * 动作执行结果事件发送器
 */

public class ActionResultEventSender {
	
	/**
	 * 通知执行成功
	 * @param resultObj	结果对象
	 */
	public static <T> void notifyResult(IActionResultListener<T> listener, T resultObj) {
		// Without this guard a caller with no listener would get a NullPointerException.
		if(null != listener){
			listener.onResult(resultObj);
		}
	}
	
	/**
	 * 通知执行失败
	 * @param errCode
	 * @param message
	 */
	public static void notifyError(IActionResultListener<?> listener, String errCode, String message) {
		if(null != listener){
			listener.onError(errCode, message);
		}
	}
	
	/**
	 * 通知取消
	 */
	public static void notifyCancel(IActionResultListener<?> listener) {
		if(null != listener){
			listener.onCancel();
		}
	}
}
