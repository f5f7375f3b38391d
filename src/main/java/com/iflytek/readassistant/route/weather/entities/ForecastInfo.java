/*
 * Holds one forecast entry and converts it to and from JSON. parseJson(String) builds a JSONObject
 * and delegates to parseJson(JSONObject), which fills each field through its setter under a fixed
 * key. toJsonObject writes the same keys back from the fields, and toJsonString turns that object
 * into text. The key constants are shared by both directions, so renaming a key changes reading
 * and writing together.
 */
package com.iflytek.readassistant.route.weather.entities;

import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * date:日期
 * weather:天气情况（示例：晴）
 * highest_temp:最高气温（示例：17℃）
 * lowest_temp:最低气温（示例：9℃）
 * wind:风向（示例：南风，微风）
 * power:风力（示例：微风）
 * real_time_power:实时风力
 * temperature:当前温度（示例：13℃）
 * humidity:湿度（示例：45%）
 */
public class ForecastInfo implements IJsonSerializable, Serializable {

	/**
	 * Read with optLong, so a missing or non-numeric date parses as 0.
	 */
	private long mDate;
	/**
	 * Each string field takes whatever text sits under its key; a missing key leaves an empty
	 * string after parsing.
	 */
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
	/**
	 * Like mDate, this is parsed with optLong and is 0 when absent.
	 */
	private long mUpdateTime;
	/**
	 * The only field whose key must exist when parsing; it is left out of the JSON when null.
	 */
	private ImageData mImageData;

	/**
	 * Keys shared by parseJson and toJsonObject, one per serialized field.
	 */
	private static final String DATE = "date";
	private static final String WEATHER = "weather";
	private static final String HIGHEST_TEPM = "highest_temp";
	private static final String LOWEST_TEPM = "lowest_temp";
	private static final String WIND = "wind";
	private static final String POWER = "power";
	private static final String READ_TIME_POWER = "real_time_power";
	private static final String TEMPERATURE = "temperature";
	private static final String HUNMIDITY = "humidity";
	private static final String CITY = "city";
	private static final String DESC = "desc";
	private static final String UPDATE_TIME = "update_time";
	private static final String IMAGEDATA = "imagedata";

	/**
	 * Plain accessors without checks. parseJson fills the object through these setters, so
	 * overriding a setter also changes parsing.
	 */
	public long getDate() {
		return mDate;
	}

	public void setDate(long date) {
		this.mDate = date;
	}

	public String getWeather() {
		return mWeather;
	}

	public void setWeather(String weather) {
		this.mWeather = weather;
	}

	public String getHighestTemp() {
		return mHighestTemp;
	}

	public void setHighestTemp(String highestTemp) {
		this.mHighestTemp = highestTemp;
	}

	public String getLowestTemp() {
		return mLowestTemp;
	}

	public void setLowestTemp(String lowestTemp) {
		this.mLowestTemp = lowestTemp;
	}

	public String getWind() {
		return mWind;
	}

	public void setWind(String wind) {
		this.mWind = wind;
	}

	public String getPower() {
		return mPower;
	}

	public void setPower(String power) {
		this.mPower = power;
	}

	public String getRealTimePower() {
		return mRealTimePower;
	}

	public void setRealTimePower(String realTimePower) {
		this.mRealTimePower = realTimePower;
	}

	public String getTemperature() {
		return mTemperature;
	}

	public void setTemperature(String temperature) {
		this.mTemperature = temperature;
	}

	public String getHumidity() {
		return mHumidity;
	}

	public void setHumidity(String humidity) {
		this.mHumidity = humidity;
	}

	public String getCity() {
		return mCity;
	}

	public void setCity(String city) {
		this.mCity = city;
	}

	public String getDesc() {
		return mDesc;
	}

	public void setDesc(String desc) {
		this.mDesc = desc;
	}

	public long getUpdateTime() {
		return mUpdateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.mUpdateTime = updateTime;
	}

	public ImageData getImageData() {
		return mImageData;
	}

	public void setImageData(ImageData imageData) {
		this.mImageData = imageData;
	}

	@Override
	public void parseJson(String json) throws JSONException {
		// A malformed string throws JSONException here, before any field is touched.
		JSONObject jsonObject = new JSONObject(json);
		parseJson(jsonObject);
	}

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		// A null object is skipped, and every field keeps its previous value.
		if (json == null) {
			return;
		}

		// The opt getters never throw on missing keys. Absent numbers read as 0 and absent strings
		// as empty text, so they cannot be told apart from real empty values.
		setDate(json.optLong(DATE));
		setWeather(json.optString(WEATHER));
		setHighestTemp(json.optString(HIGHEST_TEPM));
		setLowestTemp(json.optString(LOWEST_TEPM));
		setWind(json.optString(WIND));
		setPower(json.optString(POWER));
		setRealTimePower(json.optString(READ_TIME_POWER));
		setTemperature(json.optString(TEMPERATURE));
		setHumidity(json.optString(HUNMIDITY));
		setCity(json.optString(CITY));
		setUpdateTime(json.optLong(UPDATE_TIME));
		setDesc(json.optString(DESC));
		
		// imagedata is read with getJSONObject, so the key must hold a JSON object. Otherwise
		// JSONException is thrown after all the setters above have already run, leaving the object
		// partly updated.
		ImageData imageData = new ImageData();
		imageData.parseJson(json.getJSONObject(IMAGEDATA));
		setImageData(imageData);
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject json = new JSONObject();
		// JSONObject.put removes the key for a null value, so unset string fields are omitted from
		// the output instead of being written as null.
		json.put(DATE, mDate);
		json.put(WEATHER, mWeather);
		json.put(HIGHEST_TEPM, mHighestTemp);
		json.put(LOWEST_TEPM, mLowestTemp);
		json.put(WIND, mWind);
		json.put(POWER, mPower);
		json.put(READ_TIME_POWER, mRealTimePower);
		json.put(TEMPERATURE, mTemperature);
		json.put(HUNMIDITY, mHumidity);
		json.put(CITY, mCity);
		json.put(DESC, mDesc);
		json.put(UPDATE_TIME, mUpdateTime);

		// Image data is nested as its own object, built by ImageData.toJsonObject.
		if (mImageData != null) {
			json.put(IMAGEDATA, mImageData.toJsonObject());
		}

		return json;
	}

	@Override
	public String toJsonString() throws JSONException {
		// Any JSONException from building the object propagates to the caller.
		JSONObject json = toJsonObject();
		if (json != null) {
			return json.toString();
		}
		return null;
	}

	@Override
	public String toString() {
		// Debug text with the string fields in single quotes and the image data rendered by its
		// own toString.
		return "ForecastInfo{" + "mDate=" + mDate + ", mWeather='" + mWeather
				+ '\'' + ", mHighestTemp='" + mHighestTemp + '\''
				+ ", mLowestTemp='" + mLowestTemp + '\'' + ", mWind='" + mWind
				+ '\'' + ", mPower='" + mPower + '\'' + ", mRealTimePower='"
				+ mRealTimePower + '\'' + ", mTemperature='" + mTemperature
				+ '\'' + ", mHumidity='" + mHumidity + '\'' + ", mCity='"
				+ mCity + '\'' + ", mDesc='" + mDesc + '\''
				+ ", mUpdateTime=" + mUpdateTime + ", mImageData="
				+ mImageData + '}';
	}
}
