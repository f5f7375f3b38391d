/*
 * Carries a notification event to business code: the business data and its identifier, plus
 * action, whose two defined values are single bits, ACTION_CLICK 1 and ACTION_CLEAR 2.
 */
package com.iflytek.readassistant.dependency.notification.interfaces;

public class EventNotificationAction {

    // 点击事件
    public static final int ACTION_CLICK = 0x1;
    // 清除内容事件
    public static final int ACTION_CLEAR = 0x1 << 1;
    // 业务数据
    public Object businessData;
    // 业务数据的业务识别
    public String businessDataIdentifier;
    // 内容的动作
    public int action;

    @Override
    public String toString() {
        return "EventNotificationAction{" +
                "businessDataIdentifier='" + businessDataIdentifier + '\'' +
                ", businessData=" + businessData +
                ", action=" + action +
                '}';
    }
}
