/*
 * Maps novel source codes to three constants: parseFrom reads a code, and getValue returns the
 * code a constant was built with.
 */
package com.iflytek.readassistant.route.common.entities.subentities;

import com.iflytek.ys.core.util.common.StringUtils;

public enum NovelSource {
    file_system(Constants.TYPE_FILE_SYSTEM),
    online(Constants.TYPE_ONLINE_HAIMIAN),
    online_public(Constants.TYPE_ONLINE_PUBLIC);

    private String mValue;
    private NovelSource(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * Code "1" has no constant of its own and maps to file_system, as do empty and unknown codes.
     * getValue on the result then gives "0", not the code that was passed in.
     */
    public static NovelSource parseFrom(String value) {
        if (StringUtils.isEmpty(value)) {
            return NovelSource.file_system;
        } else if (Constants.TYPE_FILE_SYSTEM.equals(value)) {
            return NovelSource.file_system;
        } else if (Constants.TYPE_SCAN.equals(value)) {
            // 扫描的小说描述为file_system
            return NovelSource.file_system;
        } else if (Constants.TYPE_ONLINE_HAIMIAN.equals(value)) {
            return NovelSource.online;
        } else if (Constants.TYPE_ONLINE_PUBLIC.equals(value)) {
            return NovelSource.online_public;
        } else {
            // 找不到对应枚举的类型，按file_system处理
            return NovelSource.file_system;
        }
    }

    /**
     * Codes live in a nested class so the enum constants above can pass them to the constructor.
     */
    private static class Constants {
        //0:本地导入，1：本地扫描，2：海绵网小说，3：海绵网提供的TXT下载链接
        public static final String TYPE_FILE_SYSTEM = "0";

        public static final String TYPE_SCAN = "1";

        public static final String TYPE_ONLINE_HAIMIAN = "2";
        public static final String TYPE_ONLINE_PUBLIC = "3";
    }

}
