/*
 * Weather bus event carrying an error code and description; the model posts code "0" on success.
 */
package com.iflytek.readassistant.biz.weather.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 天气event
 */
public class WeatherEvent extends EventBaseParam {

    public WeatherEvent(String errorCode, String errorDesc) {
        super(errorCode, errorDesc);
    }
}
