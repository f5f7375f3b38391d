/*
 * In-memory forecast cache keyed by city code, reached through a lazily created singleton. The map
 * is created on first save or read, and nothing is written to storage, so entries last only as
 * long as the instance. isWeatherOverdue judges a cached list by the update time of its first
 * entry.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;
import java.util.List;

public class WeatherCacheHelper {

    private static final String TAG = "WeatherCardStatsHelper";

    public static final String KEY_WEATHER_INFO_CACHE = "com.iflytek.readassistant.KEY_WEATHER_INFO_CACHE";

    private static WeatherCacheHelper mInstance;

    public final static WeatherCacheHelper getInstance() {
        if(mInstance == null) {
            synchronized (WeatherCacheHelper.class) {
                if(mInstance == null) {
                    // Double-checked creation, so threads contending for the lock build only one
                    // instance.
                    mInstance = new WeatherCacheHelper();
                }
            }
        }
        return mInstance;
    }

    private HashMap<String, List<ForecastInfo>> mCityWeatherMap;

    public void saveWeatherCache(String cityCode, List<ForecastInfo> forecastInfoList) {
        // Empty city codes and empty or null lists are not stored, so an earlier entry for that
        // code stays.
        if(StringUtils.isEmpty(cityCode) || ArrayUtils.isEmpty(forecastInfoList)) {
            return;
        }

        if(mCityWeatherMap == null) {
            loadCityWeatherCache();
        }

        // A second save for the same code replaces the earlier list.
        mCityWeatherMap.put(cityCode, forecastInfoList);
    }

    public List<ForecastInfo> getWeatherCache(String cityCode) {
        if(StringUtils.isEmpty(cityCode)) {
            return null;
        }

        if(mCityWeatherMap == null) {
            loadCityWeatherCache();
        }

        // Returns null for a code that has never been saved.
        return mCityWeatherMap.get(cityCode);
    }

    public boolean isWeatherOverdue(List<ForecastInfo> forecastInfoList) {
        if(ArrayUtils.isEmpty(forecastInfoList)) {
            // An empty or null list counts as overdue, which makes a cache miss look the same as
            // stale data.
            return true;
        }

        ForecastInfo forecastInfo = forecastInfoList.get(0);

        // Only the first entry's update time is checked: one updated three hours ago differs by
        // 10,800,000 ms, more than the 7,200,000 ms in two hours, so the list is overdue; a time
        // in the future also counts once it is more than two hours away.
        if(forecastInfo == null) {
            return true;
        }

        // 两小时认为过期
        return Math.abs(System.currentTimeMillis() - forecastInfo.getUpdateTime()) >  1000 * 60 * 60 * 2;
    }

    private void loadCityWeatherCache() {
        // Only creates an empty map; no stored data is read.
        mCityWeatherMap = new HashMap<>();
    }

}
