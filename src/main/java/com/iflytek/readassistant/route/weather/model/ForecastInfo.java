/*
 * Models one weather forecast entry for a city as a JSON-convertible, Serializable value. Date and
 * update time are longs; weather, temperatures, wind, power, humidity, city and description are
 * strings; it also holds one ImageData. fromJsonString parses text and hands it to fromJsonObject,
 * which fills every field and builds the nested image. toJsonObject writes the same keys back, and
 * toJsonString renders them. Temperatures and humidity stay as strings, so nothing here converts
 * units or checks numbers.
 */
package com.iflytek.readassistant.route.weather.model;

import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.core.json.JsonModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气预报信息
 */
public class ForecastInfo implements JsonModel, Serializable {
	/**
	 * These key names are shared by the reader and the writer. The image key is spelled imagedata,
	 * without the underscore the other multi-word keys use.
	 */
	private static final String DATE_KEY = "date";
	private static final String WEATHER_KEY = "weather";
	private static final String HIGHEST_TEMP_KEY = "highest_temp";
	private static final String LOWEST_TEMP_KEY = "lowest_temp";
	private static final String WIND_KEY = "wind";
	private static final String REAL_TIME_POWER_KEY = "real_time_power";
	private static final String POWER_KEY = "power";
	private static final String TEMPERATURE_KEY = "temperature";
	private static final String HUMIDITY_KEY = "humidity";
	private static final String CITY_KEY = "city";
	private static final String DESC_KEY = "desc";
	private static final String UPDATE_TIME_KEY = "update_time";
	private static final String IMAGE_DATA_KEY = "imagedata";

	/**
	 * Date and update time are stored and written back exactly as received, with no unit
	 * conversion.
	 */
	private long mDate;
	private String mWeather;
	private String mHighestTemp;
	private String mLowestTemp;
	private String mWind;
	private String mPower;
	private String mRealTimePower;
	private String mTemperature;
	private String mHumidity;
	private String mCity;
	private String mDesc;
	private long mUpdateTime;

	private ImageData mImageData;

	/**
	 * 获取日期
	 */
	public long getDate() {
		return mDate;
	}

	/**
	 * 设置日期
	 */
	public void setDate(long date) {
		this.mDate = date;
	}

	/**
	 * 获取天气信息，如"晴"
	 */
	public String getWeather() {
		return mWeather;
	}

	/**
	 * 设置天气信息
	 */
	public void setWeather(String weather) {
		this.mWeather = weather;
	}

	/**
	 * 获取最高气温
	 */
	public String getHighestTemp() {
		return mHighestTemp;
	}

	/**
	 * 设置最高气温
	 */
	public void setHighestTemp(String highestTemp) {
		this.mHighestTemp = highestTemp;
	}

	/**
	 * 获取最低气温
	 */
	public String getLowestTemp() {
		return mLowestTemp;
	}

	/**
	 * 设置最低气温
	 */
	public void setLowestTemp(String lowestTemp) {
		this.mLowestTemp = lowestTemp;
	}

	/**
	 * 获取风向风速信息
	 */
	public String getWind() {
		return mWind;
	}

	/**
	 * 设置风向风速信息
	 */
	public void setWind(String wind) {
		this.mWind = wind;
	}
	
	public String getPower() {
		return mPower;
	}

	/**
	 * The parameter has the field's name, so this. is what makes the assignment reach the field.
	 */
	public void setPower(String mPower) {
		this.mPower = mPower;
	}

	public String getRealTimePower() {
		return mRealTimePower;
	}

	public void setRealTimePower(String realTimePower) {
		this.mRealTimePower = realTimePower;
	}

	/**
	 * 获取温度
	 */
	public String getTemperature() {
		return mTemperature;
	}

	/**
	 * 设置温度
	 */
	public void setTemperature(String temperature) {
		this.mTemperature = temperature;
	}

	/**
	 * 获取湿度
	 */
	public String getHumidity() {
		return mHumidity;
	}

	/**
	 * 设置湿度
	 */
	public void setHumidity(String humidity) {
		this.mHumidity = humidity;
	}

	/**
	 * 获取预测城市
	 */
	public String getCity() {
		return mCity;
	}

	/**
	 * 设置预测城市
	 */
	public void setCity(String city) {
		this.mCity = city;
	}

	/**
	 * 获取详细描述信息
	 */
	public String getDesc() {
		return mDesc;
	}

	/**
	 * 设置详细描述信息
	 */
	public void setDesc(String desc) {
		this.mDesc = desc;
	}

	/**
	 * 获取更新时间
	 */
	public long getUpdateTime() {
		return mUpdateTime;
	}

	/**
	 * 设置更新时间
	 */
	public void setUpdateTime(long updateTime) {
		this.mUpdateTime = updateTime;
	}

	public ImageData getImageData() {
		return mImageData;
	}

	/**
	 * As in setPower, the parameter shadows the field and this. selects the field.
	 */
	public void setImageData(ImageData mImageData) {
		this.mImageData = mImageData;
	}

	@Override
	public void fromJsonString(String json) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		fromJsonObject(jsonObject);
	}

	@Override
	public void fromJsonObject(JSONObject jsonObject) throws JSONException {
		// A null object is a no-op that keeps all current values, including the image.
		if (jsonObject == null) {
			return;
		}
		// optLong returns 0 and optString returns an empty string for a missing key, so any of
		// these fields may be absent from the input.
		this.setDate(jsonObject.optLong(DATE_KEY));
		this.setWeather(jsonObject.optString(WEATHER_KEY));
		this.setHighestTemp(jsonObject.optString(HIGHEST_TEMP_KEY));
		this.setLowestTemp(jsonObject.optString(LOWEST_TEMP_KEY));
		this.setWind(jsonObject.optString(WIND_KEY));
		this.setPower(jsonObject.optString(POWER_KEY));
		this.setRealTimePower(jsonObject.optString(REAL_TIME_POWER_KEY));
		this.setTemperature(jsonObject.optString(TEMPERATURE_KEY));
		this.setHumidity(jsonObject.optString(HUMIDITY_KEY));
		this.setCity(jsonObject.optString(CITY_KEY));
		this.setUpdateTime(jsonObject.optLong(UPDATE_TIME_KEY));
		this.setDesc(jsonObject.optString(DESC_KEY));

		// Unlike the other keys, getJSONObject throws JSONException when imagedata is missing or
		// not an object. The fields above are already overwritten by then, so such a throw leaves
		// this object partly updated.
		ImageData imageData = new ImageData();
		imageData.fromJsonObject(jsonObject.getJSONObject(IMAGE_DATA_KEY));
		// Each successful parse replaces the image with a new ImageData instead of merging into
		// the old one.
		this.setImageData(imageData);
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// JSONObject.put removes a key whose value is null, so unset string fields are absent from
		// the output. Date and update time are always written, including 0.
		jsonObject.put(DATE_KEY, mDate);
		jsonObject.put(WEATHER_KEY, mWeather);
		jsonObject.put(HIGHEST_TEMP_KEY, mHighestTemp);
		jsonObject.put(LOWEST_TEMP_KEY, mLowestTemp);
		jsonObject.put(WIND_KEY, mWind);
		jsonObject.put(POWER_KEY, mPower);
		jsonObject.put(REAL_TIME_POWER_KEY, mRealTimePower);
		jsonObject.put(TEMPERATURE_KEY, mTemperature);
		jsonObject.put(HUMIDITY_KEY, mHumidity);
		jsonObject.put(CITY_KEY, mCity);
		jsonObject.put(DESC_KEY, mDesc);
		jsonObject.put(UPDATE_TIME_KEY, mUpdateTime);

		// A null image writes no imagedata key.
		if (mImageData != null) {
			jsonObject.put(IMAGE_DATA_KEY, mImageData.toJsonObject());
		}

		return jsonObject;
	}

	@Override
	public String toJsonString() throws JSONException {
		JSONObject jsonObject = toJsonObject();

		if (jsonObject != null) {
			return jsonObject.toString();
		}

		return null;
	}

	@Override
	public String toString() {
		return "ForecastInfo{" +
				"mDate=" + mDate +
				", mWeather='" + mWeather + '\'' +
				", mHighestTemp='" + mHighestTemp + '\'' +
				", mLowestTemp='" + mLowestTemp + '\'' +
				", mWind='" + mWind + '\'' +
				", mPower='" + mPower + '\'' +
				", mRealTimePower='" + mRealTimePower + '\'' +
				", mTemperature='" + mTemperature + '\'' +
				", mHumidity='" + mHumidity + '\'' +
				", mCity='" + mCity + '\'' +
				", mDesc='" + mDesc + '\'' +
				", mUpdateTime=" + mUpdateTime +
				", mImageData=" + mImageData +
				'}';
	}
}
