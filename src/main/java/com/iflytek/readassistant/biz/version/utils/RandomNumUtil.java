package com.iflytek.readassistant.biz.version.utils;

import com.iflytek.ys.common.util.IflySetting;

import java.util.Random;

/**
 * Stores and reads one random number under a fixed settings key, with a helper that draws numbers
 * in a range.
 */
public final class RandomNumUtil {

    private static final String VERSION_UPDATE_USER_NUM = "VERSION_UPDATE_USER_NUM";

    private RandomNumUtil() {
    }

    /**
     * 在较小值和较大值之间获取随机数
     *  较小值需比较大值小，否则返回较小值
     *
     * @param min 较小值
     * @param max 较大值
     * @return 随机数
     */
    public static int generateNum(int min, int max) {
        if (max > min) {
            Random random = new Random();
            // Range is half-open: min 1, max 5 yields 1 to 4, never 5.
            return random.nextInt(max - min) + min;
        }
        // Equal or reversed bounds skip the draw and return min.
        return min;
    }

    /**
     * 存储随即数
     * @param randomNum 随机数
     */
    public static synchronized void saveRandomNum(int randomNum) {
        // Uses one fixed key, so each save replaces the previously stored number.
        IflySetting.getInstance().setSetting(VERSION_UPDATE_USER_NUM, randomNum);
    }

    /**
     * 获取随机数
     * @param defRandomNum 默认返回随机数
     * @return  随机数
     */
    public static synchronized int getRandomNum(int defRandomNum) {
        return IflySetting.getInstance().getInt(VERSION_UPDATE_USER_NUM, defRandomNum);
    }
}
