/*
 * Model contract for the weather card: whether to show it, recording the show choice, a cached
 * forecast lookup by code and an asynchronous forecast request that reports to a listener.
 */
package com.iflytek.readassistant.biz.weather.model;

import com.iflytek.readassistant.dependency.base.model.IModel;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.resultlistener.IResultListener;

import java.util.List;

public interface IWeatherModel extends IModel {

    boolean isNeedShowWeatherView();

    void setNeedShowWeatherCard(boolean isShow);

    List<ForecastInfo> getCityWeather(String code);

    void requestCityWeather(String code, IResultListener<List<ForecastInfo>> listener);
}
