/*
 * Model contract for weather: the per-day show flag for the card, cached forecasts by city code,
 * and asynchronous forecast requests reported through ResultCallback2.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.callback.ResultCallback2;

import java.util.List;

/**
 * 天气数据Model接口
 */
public interface WeatherModel extends ReadyObserver {


    boolean isNeedShowWeatherCard();

    void setNeedShowWeatherCard(boolean isShow);

    List<ForecastInfo> getCachedWeather(String cityCode);

    void requestCityWeather(String cityCode, ResultCallback2<List<ForecastInfo>> callback);
}
