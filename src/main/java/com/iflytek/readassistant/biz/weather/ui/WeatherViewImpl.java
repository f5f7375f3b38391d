/*
 * Implements the weather view contract by creating WeatherView instances and passing forecast
 * lists to them. The loading, content, error and toast callbacks from the presenter view contract
 * are all empty.
 */
package com.iflytek.readassistant.biz.weather.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.weather.presenter.IWeatherPresenter;
import com.iflytek.readassistant.dependency.base.ui.BasePresenterView;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;

import java.util.List;

/**
 * 天气功能位 -- UI Impl
 */
public class WeatherViewImpl extends BasePresenterView<IWeatherPresenter, List<ForecastInfo>> implements IWeatherView {

    @Override
    public WeatherView createWeatherView(Context context) {
        return new WeatherView(context);
    }

    @Override
    public boolean isWeatherView(View view) {
        return view instanceof WeatherView;
    }

    @Override
    public void refreshWeatherViewData(View convertView,  List<ForecastInfo> forecastInfoList) {
        // A convertView of any other type, including null, is ignored, so a recycled view from
        // another row type is left untouched.
        if(!(convertView instanceof WeatherView)) {
            return;
        }
        WeatherView weatherView = (WeatherView) convertView;
        weatherView.refreshData(forecastInfoList);
    }

    /**
     * Empty, like showContent, showError and both showToast overloads, so presenter calls to these
     * have no visible effect here.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showContent(List<ForecastInfo> data) {

    }

    @Override
    public void showError(String type, String desc) {

    }

    @Override
    public void showToast(String tips) {

    }

    @Override
    public void showToast(int resId) {

    }
}
