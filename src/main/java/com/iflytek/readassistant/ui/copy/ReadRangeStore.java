/*
 * Keeps the copy-read range as one string in FlySettings; RangeCheckedListener writes read_all,
 * read_url or read_text.
 */
package com.iflytek.readassistant.ui.copy;

import com.iflytek.ys.common.util.FlySettings;

/**
 * 复制朗读范围的存储：read_all（全部范围）、read_url（链接、文字）、read_text（文字）
 */
public final class ReadRangeStore {

    private static final String KEY_COPY_READ_MODE = "com.iflytek.readassistant.KEY_COPY_READ_MODE";

    private static final String READ_ALL = "read_all";

    private ReadRangeStore() {
    }

    /**
     * 读取朗读范围，未设置时为全部范围
     */
    public static String getRange() {
        return FlySettings.getSettings().getString(KEY_COPY_READ_MODE, READ_ALL);
    }

    /**
     * 保存朗读范围
     */
    public static void setRange(String range) {
        // The value is stored exactly as given; it isn't checked against the three known ranges.
        FlySettings.getSettings().setString(KEY_COPY_READ_MODE, range);
    }
}
