/*
 * Backs the weather model with WeatherCardStats for the card flag and the WeatherInfoCache
 * singleton for forecasts. requestCityWeather serves from cache when a non-overdue list exists,
 * announcing it only by posting a success WeatherEvent on the weather bus, and otherwise sends a
 * network request through ForecastRequestHelper. CityWeatherCallback caches the returned list,
 * forwards it to the caller and posts the same event, while errors and cancels are only forwarded.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.readassistant.biz.weather.event.WeatherEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 天气Model类实现
 */
public class WeatherModelImpl implements WeatherModel {

    private static final String TAG = "WeatherModelImpl";

    private WeatherInfoCache infoCache;

    public WeatherModelImpl() {
        infoCache = WeatherInfoCache.getInstance();
    }

    @Override
    public boolean isNeedShowWeatherCard() {
        return WeatherCardStats.isNeedShowWeatherCard();
    }

    @Override
    public void setNeedShowWeatherCard(boolean isShow) {
        WeatherCardStats.setNeedShowWeatherCard(isShow);
    }

    @Override
    public List<ForecastInfo> getCachedWeather(String cityCode) {
        SdkLog.debug(TAG, "getCityWeather() | code = " + cityCode);
        if (StringUtils2.isEmpty(cityCode)) {
            SdkLog.debug(TAG, "getCityWeather() | code is null, return null");
            return null;
        }
        return infoCache.getCachedForecast(cityCode);
    }

    @Override
    public void requestCityWeather(String cityCode, ResultCallback2<List<ForecastInfo>> callback) {
        SdkLog.debug(TAG, "requestCityWeather() | code = " + cityCode);
        if (StringUtils2.isEmpty(cityCode)) {
            SdkLog.debug(TAG, "requestCityWeather() | code is null, do nothing");
            return;
        }
        // A missing, empty or older-than-two-hours list triggers a request; a fresh one leaves the
        // caller's callback uncalled, so listeners must watch the weather bus.
        List<ForecastInfo> forecastInfoList = infoCache.getCachedForecast(cityCode);
        if (CollectionUtils.isEmpty(forecastInfoList) || infoCache.isOverdue(forecastInfoList)) {
            // 请求
            ForecastRequestHelper helper = new ForecastRequestHelper();
            helper.requestForecast(cityCode, ForecastRequestHelper.FORECAST_TYPE
                    , new CityWeatherCallback(cityCode, callback));
        } else {
            SdkLog.debug(TAG, "requestCityWeather() | forecastInfoList have cache, is not overdue");
            // Code "0" with an empty description is the same success event posted after a network
            // result.
            WeatherEvent event = new WeatherEvent("0", "");
            EventBusManager.getEventBus(EventBusType.WEATHER).post(event);
        }
    }

    /**
     * Wraps the caller's callback so results are cached under the requested city code before being
     * delivered.
     */
    private class CityWeatherCallback implements ResultCallback2<List<ForecastInfo>> {
        private String cityCode;
        private ResultCallback2<List<ForecastInfo>> callback;

        public CityWeatherCallback(String cityCode, ResultCallback2<List<ForecastInfo>> callback) {
            this.cityCode = cityCode;
            this.callback = callback;
        }

        @Override
        public void onResult(List<ForecastInfo> forecastInfoList, long sessionId) {
            SdkLog.debug(TAG, "onResult() | forecastInfoList = " + forecastInfoList);

            // 缓存
            infoCache.cacheForecast(cityCode, forecastInfoList);
            if (callback != null) {
                callback.onResult(forecastInfoList, sessionId);
            }
            WeatherEvent event = new WeatherEvent("0", "");
            EventBusManager.getEventBus(EventBusType.WEATHER).post(event);
        }

        @Override
        public void onError(String errorCode, String errorDesc, long sessionId) {
            SdkLog.debug(TAG, "onError() errorCode= " + errorCode + ", errorDesc = " + errorDesc);
            if (callback != null) {
                callback.onError(errorCode, errorDesc, sessionId);
            }
        }

        @Override
        public void onCancel(long sessionId) {
            SdkLog.debug(TAG, "onCancel()");
            if (callback != null) {
                callback.onCancel(sessionId);
            }
        }
    }
}
