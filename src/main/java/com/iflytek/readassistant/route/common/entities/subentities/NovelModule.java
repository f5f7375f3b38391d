/*
 * Tags a novel as local or server, each with a string prefix that getValue returns.
 */
package com.iflytek.readassistant.route.common.entities.subentities;

/**
 * <p>
 * 标记小说属于本地导入还是从服务器下载。
 * </p>
 */
public enum NovelModule {
    LOCAL("local_"),
    SERVER("server_");

    private final String mValue;
    private NovelModule(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
