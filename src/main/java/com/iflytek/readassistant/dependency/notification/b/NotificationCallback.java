package com.iflytek.readassistant.dependency.notification.b;

/**
 * 事件通知栏-按钮事件回调
 */
public interface NotificationCallback<T> {
    /**
     * 用户点击了通知
     */
	void onActionPerformed(T action,String notificationId);

    /**
     * 取消了通知
     */
    void onActionCancelled(T action, String notificationId);
}
