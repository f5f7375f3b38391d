/*
 * Factory that builds WeatherView cards and binds forecast lists to them, ignoring views of any
 * other type. The display callbacks it takes on from the MvpView contract all have empty bodies,
 * so forecast data reaches a card only through bindData, which forwards the list to refreshData.
 */
package com.iflytek.readassistant.biz.weather.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.BaseMvpView;
import com.iflytek.readassistant.biz.weather.presenter.WeatherPresenter;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;

import java.util.List;

/**
 * 天气视图工厂实现
 */
public class WeatherViewFactoryImpl extends BaseMvpView<WeatherPresenter, List<ForecastInfo>>
		implements WeatherViewFactory {

	@Override
	public WeatherView createView(Context context) {
		return new WeatherView(context);
	}

	@Override
	public boolean isWeatherView(View convertView) {
		return convertView instanceof WeatherView;
	}

	@Override
	public void bindData(View view, List<ForecastInfo> data) {
		// A view that is not a WeatherView, including null, is ignored, so a mismatched recycled
		// view is left as it was.
		if (!(view instanceof WeatherView)) {
			return;
		}

		((WeatherView) view).refreshData(data);
	}

	/**
	 * This callback and the four below it have empty bodies, so messages and data sent to them are
	 * dropped.
	 */
	@Override
	public void showTitledText(String errorCode, String errorMessage) {
	}

	@Override
	public void showData(List<ForecastInfo> data) {
	}

	@Override
	public void showTextRes(int resId) {
	}

	@Override
	public void showText(String message) {
	}

	@Override
	public void showError2(String message) {
	}
	
}
