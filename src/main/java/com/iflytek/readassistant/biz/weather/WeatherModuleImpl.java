/*
 * Implements the weather service by wiring a model, a presenter and a view factory, then
 * delegating each call: view creation, recognition and data binding go to the view factory, while
 * the show flag, cached forecasts and network requests go to the model. The model comes from
 * WeatherModelFactory, so every module instance reads and writes the same cache and show-card
 * setting, while presenter and view factory are new per instance.
 */
package com.iflytek.readassistant.biz.weather;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.weather.model.WeatherModel;
import com.iflytek.readassistant.biz.weather.model.WeatherModelFactory;
import com.iflytek.readassistant.biz.weather.presenter.WeatherPresenter;
import com.iflytek.readassistant.biz.weather.presenter.WeatherPresenterImpl;
import com.iflytek.readassistant.biz.weather.ui.WeatherViewFactory;
import com.iflytek.readassistant.biz.weather.ui.WeatherViewFactoryImpl;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.callback.ResultCallback2;

import java.util.List;

/**
 * 天气模块实现类
 */
public class WeatherModuleImpl implements WeatherService{
    private WeatherModel mModel;
    private WeatherPresenter mPresenter;
    private WeatherViewFactory mView;

    public WeatherModuleImpl() {
        mModel = WeatherModelFactory.getModel();
        mPresenter = new WeatherPresenterImpl();
        mView = new WeatherViewFactoryImpl();
        // Both sides are linked before any view is created: the presenter gets model and view, and
        // the view factory gets the presenter back.
        mPresenter.setModel(mModel);
        mPresenter.setView(mView);
        mView.setPresenter2(mPresenter);
    }

    @Override
    public View createWeatherView(Context context) {
        View weatherView = mView.createView(context);
        return weatherView;
    }

    @Override
    public boolean isWeatherView(View weatherView) {
        return mView.isWeatherView(weatherView);
    }

    @Override
    public void refreshWeatherViewData(View weatherView, List<ForecastInfo> forecastInfoList) {
        mView.bindData(weatherView, forecastInfoList);
    }

    @Override
    public boolean isNeedShowWeatherView() {
        return mModel.isNeedShowWeatherCard();
    }

    @Override
    public void setNeedShowWeatherCard(boolean isShow) {
        mModel.setNeedShowWeatherCard(isShow);
    }

    @Override
    public List<ForecastInfo> getCityWeather(String cityCode) {
        return mModel.getCachedWeather(cityCode);
    }

    @Override
    public void requestCityWeather(String cityCode, ResultCallback2<List<ForecastInfo>> callback) {
        // When a fresh cache entry exists the model posts a WeatherEvent instead of calling back,
        // so callers also need to listen on the weather bus.
        mModel.requestCityWeather(cityCode, callback);
    }

}
