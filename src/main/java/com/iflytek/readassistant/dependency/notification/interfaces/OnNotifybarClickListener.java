package com.iflytek.readassistant.dependency.notification.interfaces;

/**
 * 通知栏点击监听器
 */

public interface OnNotifybarClickListener<T> {

    /**
     * 通知栏被点击
     *
     * @param businessData 业务数据
     * @param identifier   用于区别不同的通知栏点击事件侦听器
     */
    void onContentClick(T businessData, String identifier);

    /**
     * 通知栏内容被清除
     *
     * @param businessData 业务数据
     * @param identifier   用于区别不同的通知栏点击事件侦听器
     */
    void onContentClear(T businessData, String identifier);
}
