/*
 * Contract for the weather card views: creating a card, checking whether a recycled view is one,
 * and binding a forecast list to it.
 */
package com.iflytek.readassistant.biz.weather.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.weather.presenter.WeatherPresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;

import java.util.List;

/**
 * 天气视图工厂
 */
public interface WeatherViewFactory extends MvpView<WeatherPresenter, List<ForecastInfo>> {

	/**
	 * Returns the concrete WeatherView type so callers can use it without casting.
	 */
	WeatherView createView(Context context);

	/**
	 * Lets list code check whether a convert view can be reused as a weather card.
	 */
	boolean isWeatherView(View view);

	/**
	 * Forwards the list to WeatherView.refreshData. Other view types are ignored.
	 */
	void bindData(View view, List<ForecastInfo> forecastList);
	
}
