package com.iflytek.readassistant.route.weather;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.callback.ResultCallback2;

import java.util.List;

/**
 * 天气相关服务接口
 */
public interface WeatherService {
	/**
	 * 请求天气
	 */
	void requestCityWeather(String cityName, ResultCallback2<List<ForecastInfo>> callback);

	/**
	 * 获取指定城市的天气情况
	 */
	List<ForecastInfo> getCityWeather(String cityName);

	/**
	 * 创建天气控件实例
	 */
	View createWeatherView(Context context);

	/**
	 * 刷新天气视图数据
	 * 
	 * @param weatherView
	 *            被刷新的天气视图
	 * @param forecastInfos
	 *            天气数据
	 */
	void refreshWeatherViewData(View weatherView, List<ForecastInfo> forecastInfos);

	/**
	 * 判断一个View是否是天气View
	 */
	boolean isWeatherView(View view);

	/**
	 * 设置是否需要显示天气卡片
	 */
	void setNeedShowWeatherCard(boolean needShow);

	/**
	 * 是否需要显示天气卡片
	 */
	boolean isNeedShowWeatherView();
}
