package com.iflytek.readassistant.biz.push.api;

/**
 * 消息分类
 *
 */
public interface NoticeCategory {
    /**早听*/
    String morningNewsType = "morning_news";

    /**定制声音*/
    String customVoiceType = "custom_voice";
}
