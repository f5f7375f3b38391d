package com.iflytek.readassistant.biz.push.api;

import android.app.Notification;

import com.iflytek.ys.common.push.PushMessage;

/**
 * 通知栏消息的呈现能力
 *
 */
public interface NoticeNotifier {

    /**
     * 处理通知消息的点击
     * @param message {@link PushMessage} 实体
     */
    void handleNotificationClick(PushMessage message);

    /**
     * 根据 {@link PushMessage} 生成带这条消息对应内容的 {@link android.app.Notification} 实体
     * @param message
     */
    Notification buildNotification(PushMessage message);
}
