/*
 * Decides whether the weather card is shown, using two persisted settings: a show flag and the
 * time it was last set. setNeedShowWeatherCard writes both together; isNeedShowWeatherCard honours
 * the flag only while DateTimeUtils.isOneDay holds for the current time and the stored time, and
 * otherwise shows the card.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 天气卡控制帮助类
 *
 */
public class WeatherCardStatsHelper {

    private static final String TAG = "WeatherCardStatsHelper";
    // 天气卡显示控制key
    public static final String KEY_WEATHER_CARD_SHOW = "com.iflytek.readassistant.KEY_WEATHER_CARD_SHOW";
    // 天气卡更新时间保存
    public static final String KEY_WEATHER_CARD_UPDATE_TIME = "com.iflytek.readassistant.KEY_WEATHER_CARD_UPDATE_TIME";

    /**
     * 是否显示天气卡
     *
     * @return
     */
    public static boolean isNeedShowWeatherCard() {
        // With no stored time the default is 0, which is what isOneDay compares the current time
        // against.
        if (DateTimeUtils.isOneDay(System.currentTimeMillis(), getUpdateTime())) {
            Logging.i(TAG, "isNeedShowWeatherCard()| interval < ONE_DAY");
            // The flag defaults to true when it has never been set.
            return IflySetting.getInstance().getBoolean(KEY_WEATHER_CARD_SHOW, true);
        }

        Logging.i(TAG, "isNeedShowWeatherCard()| interval > ONE_DAY, return ture");
        // Outside that window a stored false is ignored, so a hidden card appears again.
        return true;
    }

    /**
     * 设置是否显示天气卡
     */
    public static void setNeedShowWeatherCard(boolean isShow) {
        Logging.i(TAG, "setNeedShowWeatherCard()| isShow = " + isShow);
        // The time is saved before the flag so both describe the same choice.
        setUpdateTime(System.currentTimeMillis());
        IflySetting.getInstance().setSetting(KEY_WEATHER_CARD_SHOW, isShow);
    }

    /**
     * 获取天气卡更新时间
     *
     * @return
     */
    private static long getUpdateTime() {
        return IflySetting.getInstance().getLong(KEY_WEATHER_CARD_UPDATE_TIME, 0);
    }

    /**
     * 设置天气卡更新时间
     */
    private static void setUpdateTime(long updateTime) {
        Logging.i(TAG, "setUpdateTime()| updateTime = " + updateTime);
        IflySetting.getInstance().setSetting(KEY_WEATHER_CARD_UPDATE_TIME, updateTime);
    }
}
