/*
 * Action type strings by which a received custom message is told apart.
 */
package com.iflytek.readassistant.biz.push.interfaces;

public interface CustomActionType {

    /**
     * 【接收到的消息】普通语音
     */
    String TYPE_CUSTOM_VOICE = "custom_voice";

    /**
     * 【接收到的消息】每日早报
     */
    String TYPE_MORNING_NEWS = "morning_news";
}
