/*
 * Lazily creates one WeatherModelImpl under a class lock and returns that same instance on every
 * later call.
 */
package com.iflytek.readassistant.biz.weather.model;

/**
 * 天气Model工厂类
 */
public class WeatherModelFactory {
    private static WeatherModel model;

    public static WeatherModel getModel() {
        if (null == model) {
            synchronized (WeatherModelFactory.class) {
                if (null == model) {
                    model = new WeatherModelImpl();
                }
            }
        }
        return model;
    }
}
