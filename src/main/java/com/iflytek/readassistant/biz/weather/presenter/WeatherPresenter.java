/*
 * Presenter contract for the weather feature, tied to WeatherModel and WeatherViewFactory, adding
 * a single entry point that receives a forecast list.
 */
package com.iflytek.readassistant.biz.weather.presenter;

import com.iflytek.readassistant.biz.weather.model.WeatherModel;
import com.iflytek.readassistant.biz.weather.ui.WeatherViewFactory;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;

import java.util.List;

/**
 * 天气presenter
 */
public interface WeatherPresenter extends Presenter<WeatherModel, WeatherViewFactory> {

	void showForecast(List<ForecastInfo> forecastList);
	
}
