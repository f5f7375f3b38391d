/*
 * Stores and reads a per-device user number in FlySettings under a single key, and offers a helper
 * that draws a random integer from a half-open range.
 */
package com.iflytek.readassistant.biz.version.update;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.settings.KeyValueStore;

import java.util.Random;

/**
 * 本地用于分配更新版本的用户号。
 */
public final class UserNumUtils {
    private UserNumUtils() {

    }

    /**
     * 本地存储的用户号KEY。
     */
    private static final String USER_NUM_KEY = "VERSION_UPDATE_USER_NUM";

    /**
     * 生成一个范围内的随机数。
     *
     * @param min 下限。
     * @param max 上限。
     * @return 范围内的随机数。
     */
    public static int randomInRange(int min, int max) {
        if (max > min) {
            // nextInt excludes its bound, so the result lies in [min, max); for example, min 0 and
            // max 100 give 0 to 99. When max is not above min, min is returned.
            return new Random().nextInt(max - min) + min;
        } else {
            return min;
        }
    }

    /**
     * 设置本地缓存的用户号。
     *
     * @param userNum 用户号。
     */
    public synchronized static void setUserNum(int userNum) {
        KeyValueStore settings = FlySettings.getSettings();
        settings.setInt(USER_NUM_KEY, userNum);
    }

    /**
     * 获取用户号。
     *
     * @param defaultNum 获取失败时的默认值。
     * @return 用户号，获取失败则为默认值。
     */
    public synchronized static int getUserNum(int defaultNum) {
        // Both accessors lock on the class, so a read never interleaves with a write made through
        // this class; the default comes back when no value is stored.
        return FlySettings.getSettings().getInt(USER_NUM_KEY,
                defaultNum);
    }

}
