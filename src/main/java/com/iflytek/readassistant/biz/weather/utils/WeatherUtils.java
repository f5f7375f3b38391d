/*
 * Turns a forecast's weather code and wind code into Chinese display text and a drawable resource
 * id, using two static lookup tables that are filled when an instance is built. getInstance lazily
 * creates one shared instance. The constructor is public, and each new instance puts the same
 * entries into the same static maps again. Today's text joins the weather name, wind direction and
 * real-time power with a middle dot; tomorrow's text is the weather name alone.
 */
package com.iflytek.readassistant.biz.weather.utils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;

/**
 * 天气功能位 --  获取天气、风力、风向描述
 */
public class WeatherUtils {

    /**
     * Maps two-digit weather code strings to a name and an icon; any code not listed gives empty
     * text and icon 0 in the lookups below.
     */
    private static HashMap<String, WeatherStats> mWeatherMap = new HashMap<>();
    /**
     * Maps wind direction codes "0" to "9" to a direction phrase; an unknown or null code looks up
     * to null, which drops the wind segment.
     */
    private static HashMap<String, String> mWindMap = new HashMap<>();

    private static WeatherUtils mInstance;

    public WeatherUtils() {
        initWeatherMap();
        initWindMap();
    }

    public static WeatherUtils getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (WeatherUtils.class) {
                if (mInstance == null)
                    mInstance = new WeatherUtils();
            }
        }
        return mInstance;
    }

    /**
     * Returns null when the forecast or its weather code is missing. Otherwise, code "01", wind
     * "3" and power "4" give "多云·东南风·4级". An unlisted weather code adds empty text, so the result
     * can start with a dot, as in "·东风·3级".
     */
    public String getTodayWeatherDesc(ForecastInfo forecastInfo) {
        if (forecastInfo == null) {
            return null;
        }
        String weatherCode = forecastInfo.getWeather();
        if (StringUtils.isEmpty(weatherCode)) {
            return null;
        }

        // A missing entry yields an empty name rather than null, so nothing is appended for it.
        String weatherDesc = mWeatherMap.get(weatherCode) == null ? "" : mWeatherMap.get(weatherCode).name;
        String windDesc = mWindMap.get(forecastInfo.getWind());
        // Power is appended unchanged before 级; a null or empty value leaves that segment out.
        String currentPower = forecastInfo.getRealTimePower();
        StringBuilder sb = new StringBuilder();
        sb.append(StringUtils.isEmpty(weatherDesc) ? "" : weatherDesc);
        if (!StringUtils.isEmpty(windDesc)) {
            sb.append("·").append(windDesc).append("风");
        }
        if (!StringUtils.isEmpty(currentPower)) {
            sb.append("·").append(currentPower).append("级");
        }

        return sb.toString();
    }

    /**
     * Same null rules as today's description, but returns only the weather name. An unlisted code
     * gives "" rather than null, so callers need to handle both as no text.
     */
    public String getTomorrowWeatherDesc(ForecastInfo forecastInfo) {
        if (forecastInfo == null) {
            return null;
        }
        String weatherCode = forecastInfo.getWeather();
        if (StringUtils.isEmpty(weatherCode)) {
            return null;
        }
        return mWeatherMap.get(weatherCode) == null ? "" : mWeatherMap.get(weatherCode).name;
    }

    /**
     * Returns 0 for a missing forecast, a missing code or an unlisted code. 0 is never a valid
     * Android resource id, so a caller can test for it before setting an image.
     */
    public int getWeatherIcon(ForecastInfo forecastInfo) {
        if (forecastInfo == null) {
            return 0;
        }
        String weatherCode = forecastInfo.getWeather();
        if (StringUtils.isEmpty(weatherCode)) {
            return 0;
        }
        return mWeatherMap.get(weatherCode) == null ? 0 : mWeatherMap.get(weatherCode).res;
    }


    /**
     * Keys are single-digit strings; "0" and "9" still get the 风 suffix in today's description.
     */
    private void initWindMap() {
        mWindMap.put("0", "无风向");
        mWindMap.put("1", "东北");
        mWindMap.put("2", "东");
        mWindMap.put("3", "东南");
        mWindMap.put("4", "南");
        mWindMap.put("5", "西南");
        mWindMap.put("6", "西");
        mWindMap.put("7", "西北");
        mWindMap.put("8", "北");
        mWindMap.put("9", "旋转不定");
    }

    /**
     * Several codes share one icon. Codes "36" to "52" are absent, so they fall back to an empty
     * name and icon 0.
     */
    private void initWeatherMap() {
        mWeatherMap.put("00", new WeatherStats("晴", R.drawable.ra_ic_weather_sunny));
        mWeatherMap.put("01", new WeatherStats("多云", R.drawable.ra_ic_weather_cloudy));
        mWeatherMap.put("02", new WeatherStats("阴", R.drawable.ra_ic_weather_cloudy));
        mWeatherMap.put("03", new WeatherStats("阵雨", R.drawable.ra_ic_weather_rain));
        mWeatherMap.put("04", new WeatherStats("雷阵雨", R.drawable.ra_ic_weather_thunder_shower));
        mWeatherMap.put("05", new WeatherStats("雷阵雨并伴有冰雹", R.drawable.ra_ic_weather_thunder_shower));
        mWeatherMap.put("06", new WeatherStats("雨夹雪", R.drawable.ra_ic_weather_rain));// 替换为雨
        mWeatherMap.put("07", new WeatherStats("小雨", R.drawable.ra_ic_weather_rain));
        mWeatherMap.put("08", new WeatherStats("中雨", R.drawable.ra_ic_weather_rain));
        mWeatherMap.put("09", new WeatherStats("大雨", R.drawable.ra_ic_weather_rain));
        mWeatherMap.put("10", new WeatherStats("暴雨", R.drawable.ra_ic_weather_rain));
        mWeatherMap.put("11", new WeatherStats("大暴雨", R.drawable.ra_ic_weather_rain));
        mWeatherMap.put("12", new WeatherStats("特大暴雨", R.drawable.ra_ic_weather_rain));
        mWeatherMap.put("13", new WeatherStats("阵雪", R.drawable.ra_ic_weather_snow));
        mWeatherMap.put("14", new WeatherStats("小雪", R.drawable.ra_ic_weather_snow));
        mWeatherMap.put("15", new WeatherStats("中雪", R.drawable.ra_ic_weather_snow));
        mWeatherMap.put("16", new WeatherStats("大雪", R.drawable.ra_ic_weather_snow));
        mWeatherMap.put("17", new WeatherStats("暴雪", R.drawable.ra_ic_weather_snow));
        mWeatherMap.put("18", new WeatherStats("雾", R.drawable.ra_ic_weather_haze));
        mWeatherMap.put("19", new WeatherStats("冻雨", R.drawable.ra_ic_weather_rain)); // 替换为雨
        mWeatherMap.put("20", new WeatherStats("沙尘暴", R.drawable.ra_ic_weather_sand_storm));
        mWeatherMap.put("21", new WeatherStats("小雨-中雨", R.drawable.ra_ic_weather_rain));
        mWeatherMap.put("22", new WeatherStats("中雨-大雨", R.drawable.ra_ic_weather_rain));
        mWeatherMap.put("23", new WeatherStats("大雨-暴雨", R.drawable.ra_ic_weather_rain));
        mWeatherMap.put("24", new WeatherStats("暴雨-大暴雨", R.drawable.ra_ic_weather_rain));
        mWeatherMap.put("25", new WeatherStats("大暴雨-特大暴雨", R.drawable.ra_ic_weather_rain));
        mWeatherMap.put("26", new WeatherStats("小雪-中雪", R.drawable.ra_ic_weather_snow));
        mWeatherMap.put("27", new WeatherStats("中雪-大雪", R.drawable.ra_ic_weather_snow));
        mWeatherMap.put("28", new WeatherStats("大雪-暴雪", R.drawable.ra_ic_weather_snow));
        mWeatherMap.put("29", new WeatherStats("浮尘", R.drawable.ra_ic_weather_sand_storm));
        mWeatherMap.put("30", new WeatherStats("扬沙", R.drawable.ra_ic_weather_sand_storm));
        mWeatherMap.put("31", new WeatherStats("强沙尘暴", R.drawable.ra_ic_weather_sand_storm));
        mWeatherMap.put("32", new WeatherStats("飑", R.drawable.ra_ic_weather_sunny));
        mWeatherMap.put("33", new WeatherStats("龙卷风", R.drawable.ra_ic_weather_sunny));
        mWeatherMap.put("34", new WeatherStats("弱高吹雪", R.drawable.ra_ic_weather_snow));
        mWeatherMap.put("35", new WeatherStats("轻雾", R.drawable.ra_ic_weather_haze));
        mWeatherMap.put("53", new WeatherStats("霾", R.drawable.ra_ic_weather_haze));
    }

    /**
     * Pairs a display name with a drawable id. As a non-static inner class, each instance holds a
     * reference to the WeatherUtils that created it.
     */
    private class WeatherStats {
        private String name;
        private int res;

        public WeatherStats(String name, int res) {
            this.name = name;
            this.res = res;
        }
    }
}
