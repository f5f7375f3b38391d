/*
 * Result event for weather requests, carrying a result code and result type through the EventBase
 * constructor.
 */
package com.iflytek.readassistant.biz.weather.event;

import com.iflytek.readassistant.route.common.EventBase;

public class EventWeatherResult extends EventBase {

    public EventWeatherResult(String resultCode, String resultType) {
        super(resultCode, resultType);
    }
}
