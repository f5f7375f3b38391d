/*
 * Stores the copy-read options in the app key-value store: whether copied links trigger reading,
 * whether copied text does, and a text-length threshold. The two enabled getters migrate an older
 * pair of keys, an on/off flag and a mode string, into the two per-source booleans whenever the
 * new key they read is missing, and then delete the old keys. Both the getter and the setter of
 * the threshold restrict it to four allowed values.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.settings.KeyValueStore;

public class CopyReadPrefs {

    // 默认开启复制朗读
    public static boolean copyReadEnabled = true;

    public static final int LIMIT_OFF = 0;
    public static final int LIMIT_SHORT = 10; // 10 个字符
    public static final int LIMIT_MEDIUM = 50; // 50 个字符
    public static final int LIMIT_LONG = 100; // 100 个字符

    private static final String MODE_READ_ALL = "read_all";
    private static final String MODE_READ_URL = "read_url";
    private static final String MODE_READ_TEXT = "read_text";

    /**
     * Obtained once, when the class initializes, and shared by every method here.
     */
    private static KeyValueStore prefs = FlySettings.getSettings();

    private CopyReadPrefs() {
    }

    public static boolean isCopyLinkEnabled() {
        // 完成历史的数据兼容（在没有切换值 KEY_READ_COPY_LINK 的情况下就去读取，说明还是老的数据）
        if (!prefs.contains("com.iflytek.readassistant.KEY_READ_COPY_LINK")) {
            // Every path through migrateOldSettings writes both new keys, so after the first call
            // this branch is not taken again for either getter.
            migrateOldSettings();
        }
        // The default of true would apply only if the key were still missing, which the migration
        // above prevents.
        return prefs.getBoolean(
                "com.iflytek.readassistant.KEY_READ_COPY_LINK", true);
    }

    public static void setCopyLinkEnabled(boolean enabled) {
        prefs.setBoolean("com.iflytek.readassistant.KEY_READ_COPY_LINK", enabled);
    }

    public static boolean isCopyTextEnabled() {
        // 完成历史的数据兼容（在没有切换值 KEY_READ_COPY_TEXT 的情况下就去读取，说明还是老的数据）
        if (!prefs.contains("com.iflytek.readassistant.KEY_READ_COPY_TEXT")) {
            migrateOldSettings();
        }
        return prefs.getBoolean(
                "com.iflytek.readassistant.KEY_READ_COPY_TEXT", true);
    }

    public static void setCopyTextEnabled(boolean enabled) {
        prefs.setBoolean("com.iflytek.readassistant.KEY_READ_COPY_TEXT", enabled);
    }

    /**
     * 迁移旧的设置。
     */
    private static void migrateOldSettings() {
        // With no old on/off flag there is nothing to migrate, so both sources are switched on.
        if (!prefs.contains("com.iflytek.readassistant.KEY_OPEN_COPY_READ")) {
            // 设置新版本默认值：开启
            prefs.setBoolean("com.iflytek.readassistant.KEY_READ_COPY_LINK", true);
            prefs.setBoolean("com.iflytek.readassistant.KEY_READ_COPY_TEXT", true);
            return;
        }
        boolean isEnabled = prefs
                .getBoolean("com.iflytek.readassistant.KEY_OPEN_COPY_READ");
        // 获取旧的设置数据
        if (isEnabled) {
            // Mode mapping: read_text keeps text only, read_url keeps links only, and read_all or
            // any other string keeps both.
            String mode = FlySettings.getSettings().getString("com.iflytek.readassistant.KEY_COPY_READ_MODE", MODE_READ_ALL);
            if (MODE_READ_TEXT.equals(mode)) {
                prefs.setBoolean("com.iflytek.readassistant.KEY_READ_COPY_LINK", false);
                prefs.setBoolean("com.iflytek.readassistant.KEY_READ_COPY_TEXT", true);
            } else if (MODE_READ_URL.equals(mode)) {
                prefs.setBoolean("com.iflytek.readassistant.KEY_READ_COPY_LINK", true);
                prefs.setBoolean("com.iflytek.readassistant.KEY_READ_COPY_TEXT", false);
            } else {
                prefs.setBoolean("com.iflytek.readassistant.KEY_READ_COPY_LINK", true);
                prefs.setBoolean("com.iflytek.readassistant.KEY_READ_COPY_TEXT", true);
            }
        } else {
            // Copy-read was off under the old flag, so both sources are switched off.
            prefs.setBoolean("com.iflytek.readassistant.KEY_READ_COPY_LINK", false);
            prefs.setBoolean("com.iflytek.readassistant.KEY_READ_COPY_TEXT", false);
        }
        // 清除旧的设置
        prefs.remove("com.iflytek.readassistant.KEY_OPEN_COPY_READ");
        prefs.remove("com.iflytek.readassistant.KEY_COPY_READ_MODE");
    }

    // 获取剪贴板文本的最大长度阈值
    public static int getTextLimit() {
        // Example: a stored 50 is returned unchanged. A stored 30 is none of 0, 10, 50 or 100, so
        // 10 is returned and written back.
        int limit = prefs.getInt(
                "com.iflytek.readassistant.KEY_COPY_TEXT_LIMIT", CopyReadPrefs.LIMIT_SHORT);
        // 阀值越界，则将其设成默认的 10 字
        if (limit != LIMIT_OFF && limit != LIMIT_SHORT && limit != LIMIT_MEDIUM
                && limit != LIMIT_LONG) {
            limit = CopyReadPrefs.LIMIT_SHORT;
            setTextLimit(limit);
        }

        return limit;
    }

    // 设置剪贴板文字阀值
    public static void setTextLimit(int limit) {
        // Any other value is ignored and the stored threshold stays unchanged.
        if (limit == LIMIT_OFF || limit == LIMIT_SHORT || limit == LIMIT_MEDIUM
                || limit == LIMIT_LONG) {
            prefs.setInt("com.iflytek.readassistant.KEY_COPY_TEXT_LIMIT", limit);
        }
    }
}
