/*
 * View contract for the weather slot, typed to show a list of forecasts. It can create a weather
 * row, tell it apart from other recycled views, and push new forecasts into an existing row.
 */
package com.iflytek.readassistant.biz.weather.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.weather.presenter.IWeatherPresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;

import java.util.List;

/**
 * 天气功能位 -- UI View
 */
public interface IWeatherView extends IPresenterView<IWeatherPresenter, List<ForecastInfo>> {

    boolean isWeatherView(View view);

    WeatherView createWeatherView(Context context);

    void refreshWeatherViewData(View convertView,  List<ForecastInfo> forecastInfoList);
}
