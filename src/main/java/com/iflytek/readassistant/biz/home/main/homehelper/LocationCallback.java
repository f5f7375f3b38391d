/*
 * Applies a location result: it updates the local channel with the location, then requests weather
 * for its area code; errors and cancellations are ignored.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.localchannel.LocalChannelRoute;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.ys.common.lbs.location.LocationData;
import com.iflytek.ys.core.callback.ResultCallback2;

class LocationCallback implements ResultCallback2<LocationData> {
    final HomeCommonHelper owner;

    LocationCallback(HomeCommonHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(LocationData locationData,
                                  long locStartTime) {
        // A null location skips both updates, so neither the local channel nor the weather request
        // runs.
        if (locationData == null) {
            return;
        }
        // 更新本地位置信息
        LocalChannelRoute localChannelRoute = ModuleFactory.getModule(LocalChannelRoute.class);
        localChannelRoute.updateLocalChannel(locationData);
        // 请求城市天气信息
        WeatherService weatherService = ModuleFactory
                .getModule(WeatherService.class);
        // The weather request is made only after the local channel update returns, using the
        // location's adcode.
        weatherService.requestCityWeather(locationData.getAdCode(), null);
    }

    @Override
    public void onError(String errorType, String errorDesc, long locStartTime) {
    }

    @Override
    public void onCancel(long locStartTime) {

    }
}
