/*
 * Turns a forecast's weather code and wind direction code into display text and a drawable
 * resource id for the weather card. Two static tables hold the mappings: one keyed by two-digit
 * weather codes with text and icon, and one keyed by single-digit wind direction codes. The
 * constructor fills both tables, and getInstance lazily creates one shared helper with
 * double-checked locking. getDescription joins the weather text, wind direction and wind power
 * with a middle dot. getWeatherText and getWeatherIconRes return only the weather part, giving ""
 * or 0 for codes that are not in the table.
 */
package com.iflytek.readassistant.biz.weather.description;

import com.iflytek.readassistant.R;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.readassistant.route.weather.model.ForecastInfo;

import java.util.HashMap;

/**
 * 获取天气信息的描述文本
 */
public class WeatherDescriptionHelper {

    /**
     * Keyed by the string from ForecastInfo.getWeather, such as "07"; codes with no entry (for
     * example "40") look up to null, which the getters turn into "" or 0.
     */
    private static HashMap<String, DescriptionEntry> weatherMap = new HashMap<>();
    /**
     * Keyed by the string from ForecastInfo.getWind; a code with no entry looks up to null, and
     * the wind part is then left out of the description.
     */
    private static HashMap<String, String> windMap = new HashMap<>();

    private static WeatherDescriptionHelper instance ;

    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two racing threads from each creating one.
     */
    public static WeatherDescriptionHelper getInstance() {
        if (instance == null) {
            synchronized (WeatherDescriptionHelper.class) {
                if (instance == null) {
                    instance = new WeatherDescriptionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The tables are static but are filled here, so every construction writes the same entries
     * into them again.
     */
    public WeatherDescriptionHelper() {
        initWeatherMap();
        initWindMap();
    }

    /**
     * 获取天气描述(天气•风力风向)
     */
    public String getDescription(ForecastInfo info) {
        // A null forecast or an empty weather code returns null rather than "", and wind data is
        // then ignored even if present.
        if (info == null) {
            return null;
        }
        String typeCode = info.getWeather();
        if (StringUtils2.isEmpty(typeCode)) {
            return null;
        }

        String typeDescription;
        String windDescription;
        String windLevel;
        // An unknown weather code leaves the text empty but still lets wind text be appended, so
        // code "99" with wind "8" and no power gives "·北风", which starts with the dot.
        if (weatherMap.get(typeCode) == null) {
            typeDescription = "";
        } else {
            typeDescription = weatherMap.get(typeCode).text;
        }
        windDescription = windMap.get(info.getWind());
        windLevel = info.getPower();

        if (StringUtils2.isEmpty(typeDescription)) {
            typeDescription = "";
        }

        // Worked case: weather "07", wind "3" and power "2" give "小雨" then "小雨·东南风" then
        // "小雨·东南风·2级".
        if (!StringUtils2.isEmpty(windDescription)) {
            typeDescription += "·" + windDescription + "风";
        }

        // Power is appended as given with "级"; it is not checked against any range.
        if (!StringUtils2.isEmpty(windLevel)) {
            typeDescription += "·" + windLevel + "级";
        }

        return typeDescription;
    }

    /**
     * 获取天气描述（天气）
     */
    public String getWeatherText(ForecastInfo info) {
        // Same null and empty rules as getDescription, but with no wind or power part; suited to
        // the short tomorrow label.
        if (info == null) {
            return null;
        }
        String typeCode = info.getWeather();
        if (StringUtils2.isEmpty(typeCode)) {
            return null;
        }

        String typeDescription;
        if (weatherMap.get(typeCode) == null) {
            typeDescription = "";
        } else {
            typeDescription = weatherMap.get(typeCode).text;
        }
        return typeDescription;
    }
    /**
     * 获取天气图片
     */
    public int getWeatherIconRes(ForecastInfo info) {
        // 0 is returned for a null forecast, an empty code or an unknown code; callers receive it
        // as the resource id.
        if (info == null) {
            return 0;
        }
        String typeCode = info.getWeather();
        if (StringUtils2.isEmpty(typeCode)) {
            return 0;
        }
        int iconRes = 0;

        if (weatherMap.get(typeCode) != null) {
            iconRes = weatherMap.get(typeCode).iconRes;
        }
        return iconRes;
    }

    /**
     * Codes "00" to "35" plus "53"; many codes share one icon, for example every rain intensity
     * uses the rain drawable.
     */
    private void initWeatherMap() {
        // 天气现象编号
        weatherMap.put("00", new DescriptionEntry("晴", R.drawable.ra_ic_weather_sunny));
        weatherMap.put("01", new DescriptionEntry("多云", R.drawable.ra_ic_weather_cloudy));
        weatherMap.put("02", new DescriptionEntry("阴", R.drawable.ra_ic_weather_cloudy));
        weatherMap.put("03", new DescriptionEntry("阵雨", R.drawable.ra_ic_weather_rain));
        weatherMap.put("04", new DescriptionEntry("雷阵雨", R.drawable.ra_ic_weather_thunder_shower));
        weatherMap.put("05", new DescriptionEntry("雷阵雨并伴有冰雹", R.drawable.ra_ic_weather_thunder_shower));
        weatherMap.put("06", new DescriptionEntry("雨夹雪", R.drawable.ra_ic_weather_rain));
        weatherMap.put("07", new DescriptionEntry("小雨", R.drawable.ra_ic_weather_rain));
        weatherMap.put("08", new DescriptionEntry("中雨", R.drawable.ra_ic_weather_rain));
        weatherMap.put("09", new DescriptionEntry("大雨", R.drawable.ra_ic_weather_rain));
        weatherMap.put("10", new DescriptionEntry("暴雨", R.drawable.ra_ic_weather_rain));
        weatherMap.put("11", new DescriptionEntry("大暴雨", R.drawable.ra_ic_weather_rain));
        weatherMap.put("12", new DescriptionEntry("特大暴雨", R.drawable.ra_ic_weather_rain));
        weatherMap.put("13", new DescriptionEntry("阵雪", R.drawable.ra_ic_weather_snow));
        weatherMap.put("14", new DescriptionEntry("小雪", R.drawable.ra_ic_weather_snow));
        weatherMap.put("15", new DescriptionEntry("中雪", R.drawable.ra_ic_weather_snow));
        weatherMap.put("16", new DescriptionEntry("大雪", R.drawable.ra_ic_weather_snow));
        weatherMap.put("17", new DescriptionEntry("暴雪", R.drawable.ra_ic_weather_snow));
        weatherMap.put("18", new DescriptionEntry("雾", R.drawable.ra_ic_weather_haze));
        weatherMap.put("19", new DescriptionEntry("冻雨", R.drawable.ra_ic_weather_rain));
        weatherMap.put("20", new DescriptionEntry("沙尘暴", R.drawable.ra_ic_weather_sand_storm));
        weatherMap.put("21", new DescriptionEntry("小雨-中雨", R.drawable.ra_ic_weather_rain));
        weatherMap.put("22", new DescriptionEntry("中雨-大雨", R.drawable.ra_ic_weather_rain));
        weatherMap.put("23", new DescriptionEntry("大雨-暴雨", R.drawable.ra_ic_weather_rain));
        weatherMap.put("24", new DescriptionEntry("暴雨-大暴雨", R.drawable.ra_ic_weather_rain));
        weatherMap.put("25", new DescriptionEntry("大暴雨-特大暴雨", R.drawable.ra_ic_weather_rain));
        weatherMap.put("26", new DescriptionEntry("小雪-中雪", R.drawable.ra_ic_weather_snow));
        weatherMap.put("27", new DescriptionEntry("中雪-大雪", R.drawable.ra_ic_weather_snow));
        weatherMap.put("28", new DescriptionEntry("大雪-暴雪", R.drawable.ra_ic_weather_snow));
        weatherMap.put("29", new DescriptionEntry("浮尘", R.drawable.ra_ic_weather_sand_storm));
        weatherMap.put("30", new DescriptionEntry("扬沙", R.drawable.ra_ic_weather_sand_storm));
        weatherMap.put("31", new DescriptionEntry("强沙尘暴", R.drawable.ra_ic_weather_sand_storm));
        weatherMap.put("32", new DescriptionEntry("飑", R.drawable.ra_ic_weather_sunny));
        weatherMap.put("33", new DescriptionEntry("龙卷风", R.drawable.ra_ic_weather_sunny));
        weatherMap.put("34", new DescriptionEntry("弱高吹雪", R.drawable.ra_ic_weather_snow));
        weatherMap.put("35", new DescriptionEntry("轻雾", R.drawable.ra_ic_weather_haze));
        weatherMap.put("53", new DescriptionEntry("霾", R.drawable.ra_ic_weather_haze));
    }

    /**
     * Direction codes run from "0" (no direction) to "9" (shifting), with "1" to "8" going
     * clockwise from northeast.
     */
    private void initWindMap() {
        windMap.put("0", "无风向");
        windMap.put("1", "东北");
        windMap.put("2", "东");
        windMap.put("3", "东南");
        windMap.put("4", "南");
        windMap.put("5", "西南");
        windMap.put("6", "西");
        windMap.put("7", "西北");
        windMap.put("8", "北");
        windMap.put("9", "旋转不定");
    }

    /**
     * Pairs the display text with a drawable id; the outer class reads both fields directly.
     */
    private class DescriptionEntry {
        private String text;
        private int iconRes;

        public DescriptionEntry(String text, int iconRes) {
            this.text = text;
            this.iconRes = iconRes;
        }

    }

}
