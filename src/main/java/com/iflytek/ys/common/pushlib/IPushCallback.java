package com.iflytek.ys.common.pushlib;

import android.app.Notification;

import com.iflytek.ys.common.push.PushMessage;

/**
 * 推送功能的回调接口
 */
public interface IPushCallback {
	/**
	 * 第三方推送初始化结束以后回调
	 * 
	 * @param deviceToken
	 *            由第三方推送返回的device token,可有可无，不过值得保存
	 * @param status
	 *            推送成功与否的状态码
	 */
	public void onInit(String deviceToken, int status);

	public void onDestroy(int status);

	/**
	 * 收到通知后的回调
	 * 
	 * @param message
	 *            消息实体
	 * @return 是否进行默认的处理
	 */
	public boolean handleNotificationMessage(PushMessage message);

	public void handleCustomMessage(PushMessage message);

	/**
	 * Called when the user taps a notification that carries a custom action.
	 */
	public void onNotificationAction(PushMessage message);

	/**
	 * May return null. The message handler then passes that null on as its notification.
	 */
	public Notification getNotification(PushMessage message);
}
