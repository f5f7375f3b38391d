/*
 * Holds forecast lists per city code in an in-memory map shared through a lazily created
 * singleton, and judges freshness from the first entry's update time. The map is created on first
 * use and lives only in memory, so it starts empty in each new process.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * 天气缓存工具类
 */
public class WeatherInfoCache {
    private static final String TAG = "WeatherCardStatsHelper";

    public static final String CACHE_KEY = "com.iflytek.readassistant.KEY_WEATHER_INFO_CACHE";

    private HashMap<String, List<ForecastInfo>> cache;

    private static WeatherInfoCache instance;

    /**
     * 获取实例
     * @return
     */
    public static final WeatherInfoCache getInstance() {
        // Double-checked creation under the class lock so concurrent first calls share one
        // instance.
        if (null == instance) {
            synchronized (WeatherInfoCache.class) {
                if (null == instance) {
                    instance = new WeatherInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * 缓存天气数据
     * @param code
     * @param forecastInfoList
     */
    public void cacheForecast(String code, List<ForecastInfo> forecastInfoList) {
        // Empty codes and empty lists are ignored, so a failed or empty response never replaces an
        // existing entry.
        if (StringUtils2.isEmpty(code) || CollectionUtils.isEmpty(forecastInfoList)) {
            return;
        }
        if (cache == null) {
            initCache();
        }
        cache.put(code, forecastInfoList);
    }

    /**
     * 获取缓存的天气列表
     * @param code
     */
    public List<ForecastInfo> getCachedForecast(String code) {
        if (StringUtils2.isEmpty(code)) {
            return null;
        }
        if (cache == null) {
            initCache();
        }
        List<ForecastInfo> forecastInfoList = cache.get(code);
        return forecastInfoList;
    }

    /**
     * 检查缓存是否过期
     * @param forecastInfoList
     * @return
     */
    public boolean isOverdue(List<ForecastInfo> forecastInfoList) {
        if (CollectionUtils.isEmpty(forecastInfoList)) {
            return true;
        }

        // 取第一天的缓存来判断是否过期
        ForecastInfo forecast = forecastInfoList.get(0);
        if (forecast == null) {
            return true;
        }
        // Math.abs also counts update times in the future as age; e.g. an update three hours old
        // gives 10,800,000 ms, above the 7,200,000 ms limit, so it is overdue.
        long interval = Math.abs(System.currentTimeMillis() - forecast.getUpdateTime());
        // 天气过期时间，2小时
        long overdueTime = 2 * 60 * 60 * 1000L;
        return interval > overdueTime;
    }

    private void initCache() {
        cache = new HashMap<>();
    }
}
