package com.iflytek.ys.common.push;

import android.app.Notification;

/**
 * 通知处理接口
 */
public interface NotificationHandler {

    /**
     * 构建通知
     * @param message 消息
     * @return 通知实例
     */
    Notification buildNotification(PushMessage message);

    /**
     *  展示前回调 ， true还是显示，false不显示
     * @param message 消息
     */
    boolean shouldDisplay(PushMessage message);

    /**
     * 通知栏logo
     * @param iconRid 资源id
     */
    void setIcon(int iconRid);

    /**
     * 状态打印
     * @param state 状态
     * @param msg 消息
     */
    void onStatus(String state, int msg);

    /**
     * 通知栏点击
     * @param message 消息
     */
    void onClick(PushMessage message);

    /**
     * 自定义内容回调
     * @param message 消息
     */
    void onCustomMessage(PushMessage message);

}
