package com.iflytek.ys.core.thread;

import android.os.Message;

/**
 * 消息回调
 */
public interface MessageCallback {
	
	/**
	 * 当{@link ForwardingHandler}转发消息时调用此方法
	 * @param msg
	 */
	void onMessage(Message msg);
}
