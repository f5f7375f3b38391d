/*
 * Holds one channel's oldest and newest card update times and converts them to and from a JSON
 * object keyed by the three KEY constants, so NewsInfoCache can keep every channel's range in one
 * settings string.
 */
package com.iflytek.readassistant.biz.news.cache;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/***
 * 保存每个频道相应的时间id
 */
final class NewsTimeCache implements Serializable{
	
	public static final String KEY_CHANNEL_ID = "cachechannelid";
	public static final String KEY_MIN_TIME = "cachemintime";
	public static final String KEY_MAX_TIME = "cachemaxtime";
	
	private String channelId;
	// 最小时间id
	private long mMinTime = 0l;
	// 最大时间id
	private long mMaxTime = 0l;

	public NewsTimeCache() {
	}


	/**
	 * Empty input keeps the defaults. Absent keys read as an empty id and 0 times, and a malformed
	 * string leaves a null id and 0 times.
	 */
	public NewsTimeCache(String json_str) {
		if (!TextUtils.isEmpty(json_str)) {
			try {
				JSONObject obj = new JSONObject(json_str);
				channelId = obj.optString(KEY_CHANNEL_ID);
				mMinTime = obj.optLong(KEY_MIN_TIME);
				mMaxTime = obj.optLong(KEY_MAX_TIME);
			} catch (Exception ignore) {
			}
		}
	}

	public String getChannelId() {
		return channelId;
	}


	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}


	public long getMinTime() {
		return mMinTime;
	}

	public void setMinTime(long minTime) {
		mMinTime = minTime;
	}

	public long getMaxTime() {
		return mMaxTime;
	}

	public void setMaxTime(long maxTime) {
		mMaxTime = maxTime;

	}

	@Override
	public String toString() {
		return "NewsTimeCache{" +
				"mChannelId='" + channelId + '\'' +
				", mMinTime=" + mMinTime +
				"', mMaxTime=" + mMaxTime +
				'}';
	}

	/**
	 * Returns a new object with all three keys; a null channelId is left out, because putOpt skips
	 * null values.
	 */
	public JSONObject toJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.putOpt(KEY_CHANNEL_ID, channelId);
			json.putOpt(KEY_MIN_TIME, mMinTime);
			json.putOpt(KEY_MAX_TIME, mMaxTime);
		} catch (Exception ignored) {
		}

		return json;
	}
}
