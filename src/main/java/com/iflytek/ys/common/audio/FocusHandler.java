/*
 * Receives a focus request's result and later focus events.
 */
package com.iflytek.ys.common.audio;

public interface FocusHandler {
	
	//通知请求焦点的结果
	void onRequestResult(int type, int user_data);
	
	//通知焦点事件
	void onEvent(int event);
}
