/*
 * Presenter contract for the weather slot: it ties the weather model and view types together and
 * adds a click handler that receives the list of forecasts.
 */
package com.iflytek.readassistant.biz.weather.presenter;

import com.iflytek.readassistant.biz.weather.model.IWeatherModel;
import com.iflytek.readassistant.biz.weather.ui.IWeatherView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;

import java.util.List;

/**
 * 天气功能位 -- Presenter
 */
public interface IWeatherPresenter extends IPresenter<IWeatherModel, IWeatherView> {

    void handleClick(List<ForecastInfo> forecastInfoList);
}
