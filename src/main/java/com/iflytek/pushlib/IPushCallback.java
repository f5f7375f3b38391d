package com.iflytek.pushlib;

import android.app.Notification;

/**
 * 回调接口
 */
public interface IPushCallback {

	/**
	 * push 接入初始化回调
	 * 
	 * @param errno
	 *            错误码
	 * @param errstr
	 *            错误描述
	 */
	void onInit(String errstr, int errno);

	void onDestory(int errno);

	/**
	 * 自定义处理 push 消息接口
	 * 
	 * @param message
	 *            push 消息
	 * @return true-继续默认处理和格式进行通知， false-自定义处理 ，不再采用默认方式通知
	 */
	boolean handleMessage(PushMessage message);

	/**
	 * 自定义通知格式
	 * 
	 * @param message
	 *            push消息体
	 * @return 自定义的通知notification
	 */
	Notification getNotification(PushMessage message);

	/**
	 * 通知处理事件的回调接口
	 * 
	 * @param message
	 *            相关的消息
	 */
	void onNotificationAction(PushMessage message);
}
