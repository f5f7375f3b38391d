/*
 * Weather contract in two halves. On the data side, getCityWeather returns a city's forecast list
 * directly, while requestCityWeather delivers one through an IResultListener. On the view side, a
 * weather card is created, recognized, filled from a forecast list, and shown or hidden by a saved
 * preference.
 */
package com.iflytek.readassistant.route.weather;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.route.weather.entities.ForecastInfo;
import com.iflytek.ys.core.resultlistener.IResultListener;

import java.util.List;

/**
 * Both halves exchange a List of ForecastInfo, so a fetched list can be passed to
 * refreshWeatherViewData unchanged.
 */
public interface IWeatherModule {

    /**
     * 获取城市的天气信息
     * @param city
     * @return
     */
    public List<ForecastInfo> getCityWeather(String city);
    
    /**
     * 订阅页刷新城市天气
     * @param city
     * @param resultListener
     */
    public void requestCityWeather(String city, IResultListener<List<ForecastInfo>> resultListener);
    
    /**
     * 创建天气卡片视图
     * @return
     */
    public View createWeatherView(Context context);
    
    /**
     * 刷新天气视图数据
     */
    public void refreshWeatherViewData(View weatherView, List<ForecastInfo> forecastList);
    
    /**
     * 是否为天气卡片视图
     * @return
     */
    public boolean isWeatherView(View view);
    
    /**
     * 保存是否需要显示天气卡片的选项
     * @param isShow
     */
    public void setNeedShowWeatherCard(boolean isShow);

    /**
     * 获取是否需要显示天气卡片视图
     * @return
     */
    public boolean isNeedShowWeatherView();
    
}
