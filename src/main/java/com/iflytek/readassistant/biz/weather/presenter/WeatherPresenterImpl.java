/*
 * Concrete weather presenter that takes all shared behaviour from BasePresenter.
 */
package com.iflytek.readassistant.biz.weather.presenter;

import com.iflytek.readassistant.biz.weather.model.WeatherModel;
import com.iflytek.readassistant.biz.weather.ui.WeatherViewFactory;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;

import java.util.List;

/**
 * 天气presenter 具体实现
 */
public class WeatherPresenterImpl extends BasePresenter<WeatherModel, WeatherViewFactory> implements
		WeatherPresenter {

	/**
	 * The body is empty, so the forecast list passed in is neither stored nor forwarded to any
	 * view.
	 */
	@Override
	public void showForecast(List<ForecastInfo> forecastList) {
	}

}
