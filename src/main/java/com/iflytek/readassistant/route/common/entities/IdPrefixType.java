/*
 * Lists four kinds of identifier origin, each holding the prefix string getPrefix returns, such as
 * "user_" for USER_EDIT.
 */
package com.iflytek.readassistant.route.common.entities;

/**
 * ID前缀类型
 *
 */
public enum  IdPrefixType{

    /**
     * 用户编辑
     */
    USER_EDIT("user_"),

    /**
     * URL解析
     */
    URL_PARSE("url_"),

    /**
     * 服务合成
     */
    SERVER_TTS("st_"),

    /**
     * 服务音频
     */
    SERVER_AUDIO("sa_");

    private final String prefix;

    IdPrefixType(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return this.prefix;
    }
}
