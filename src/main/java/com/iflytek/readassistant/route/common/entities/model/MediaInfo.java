/*
 * Holds a media resource's link, play time, width, height and bit rate, and converts it to and
 * from JSON. It uses the keys url, play_time, width, height and bit.
 */
package com.iflytek.readassistant.route.common.entities.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.json.JsonModel;

/**
 * 影音信息实体类
 * 
 */
public class MediaInfo implements JsonModel, Serializable {
	
	/**
	 * Shared by fromJsonObject and toJsonObject so both directions use identical key names.
	 */
	private static final String KEY_URL = "url";
	private static final String KEY_PLAY_TIME = "play_time";
	private static final String KEY_WIDTH = "width";
	private static final String KEY_HEIGHT = "height";
	private static final String KEY_BIT = "bit";
	
	private String url;
	private int playTime;
	private int width;
	private int height;
	/**
	 * Kept as a string both in memory and in JSON.
	 */
	private String bit;					//比特率
	
	/**
	 * 获取媒体资源文件地址
	 * 
	 * @return
	 */
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * 获得媒体资源播放时长
	 * 
	 * @return
	 */
	public int getPlayTime() {
		return playTime;
	}
	/**
	 * 设置媒体资源播放时长
	 * 
	 * @param playTime
	 */
	public void setPlayTime(int playTime) {
		this.playTime = playTime;
	}
	/**
	 * 获取影音信息实际宽度
	 * 
	 * @return
	 */
	public int getWidth() {
		return width;
	}
	/**
	 * 设置影音信息实际宽度
	 * 
	 * @param width
	 */
	public void setWidth(int width) {
		this.width = width;
	}
	/**
	 * 获取影音信息实际高度
	 * 
	 * @return
	 */
	public int getHeight() {
		return height;
	}
	/**
	 * 设置影音信息实际高度
	 * 
	 * @param height
	 */
	public void setHeight(int height) {
		this.height = height;
	}
	/**
	 * 获取比特率
	 * 
	 * @return
	 */
	public String getBit() {
		return bit;
	}
	/**
	 * 设置比特率
	 * 
	 * @param bit
	 */
	public void setBit(String bit) {
		this.bit = bit;
	}
	
	@Override
	public void fromJsonString(String jsonStr) throws JSONException {
		// Has no empty-string shortcut, so an empty or malformed string throws JSONException from
		// the JSONObject constructor.
		this.fromJsonObject(new JSONObject(jsonStr));
	}

	@Override
	public void fromJsonObject(JSONObject object) throws JSONException {
		if(null == object){
			return;
		}
		// Every field is overwritten. Missing keys give "" for url and bit, and 0 for the numbers.
		setUrl(object.optString(KEY_URL));
		setPlayTime(object.optInt(KEY_PLAY_TIME));
		setWidth(object.optInt(KEY_WIDTH));
		setHeight(object.optInt(KEY_HEIGHT));
		setBit(object.optString(KEY_BIT));
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		// A null url or bit is omitted, because put with null removes the key.
		jsonObject.put(KEY_URL, url);
		jsonObject.put(KEY_PLAY_TIME, playTime);
		jsonObject.put(KEY_WIDTH, width);
		jsonObject.put(KEY_HEIGHT, height);
		jsonObject.put(KEY_BIT, bit);
		return jsonObject;
	}

	@Override
	public String toJsonString() throws JSONException {
		JSONObject jsonObject = toJsonObject();
		return null != jsonObject ? jsonObject.toString() : null;
	}

	@Override
	public String toString() {
		return "MediaInfo{" +
				"mUrl='" + url + '\'' +
				", mPlayTime=" + playTime +
				", mWidth=" + width +
				", mHeight=" + height +
				", mBit='" + bit + '\'' +
				'}';
	}
}
