/*
 * Four constants each hold a fixed short string ending in an underscore, set once and returned
 * unchanged by getValue.
 */
package com.iflytek.readassistant.route.common.entities;

public enum DataModule {
    /**
     * 用户编辑
     */
    USER_EDIT("user_"),
    /**
     * URL解析
     */
    URL_PARSE("url_"),
    /**
     * 服务器TTS
     */
    SERVER_TTS("st_"),
    /**
     * 服务器音频
     */
    SERVER_AUDIO("sa_");

    private final String mValue;

    DataModule(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
