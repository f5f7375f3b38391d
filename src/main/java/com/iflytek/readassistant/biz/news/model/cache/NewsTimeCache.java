/*
 * Holds one channel's earliest and latest card update times and converts them to and from a JSON
 * object keyed by the three constants below.
 */
package com.iflytek.readassistant.biz.news.model.cache;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

final class NewsTimeCache implements Serializable {

	private String mChannelId;
	private long mMinTime = 0;
	private long mMaxTime = 0;

	public static final String CACHE_CHANNELID = "cachechannelid";
	public static final String CACHE_MINTIME = "cachemintime";
	public static final String CACHE_MAXTIME = "cachemaxtime";

	public NewsTimeCache() {
	}

	/**
	 * Parses a toJson result; bad JSON leaves the channel id null, a missing key gives an empty id
	 * or a time of 0, and no exception escapes.
	 */
	public NewsTimeCache(String objStr) {
		if (!TextUtils.isEmpty(objStr)) {
			try {
				JSONObject obj = new JSONObject(objStr);
				mChannelId = obj.optString(CACHE_CHANNELID);
				mMinTime = obj.optLong(CACHE_MINTIME);
				mMaxTime = obj.optLong(CACHE_MAXTIME);
			} catch (Exception e) {
			}
		}
	}

	public String getChannelId() {
		return mChannelId;
	}

	public void setChannelId(String channelId) {
		mChannelId = channelId;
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
				"mChannelId='" + mChannelId + '\'' +
				", mMinTime=" + mMinTime +
				"', mMaxTime=" + mMaxTime +
				'}';
	}

	/**
	 * putOpt leaves out the channel key when mChannelId is null, so reading the object back gives
	 * an empty id.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = null;
		try{
			jsonObject=new JSONObject();
			jsonObject.putOpt(CACHE_CHANNELID, mChannelId);
			jsonObject.putOpt(CACHE_MINTIME,mMinTime);
			jsonObject.putOpt(CACHE_MAXTIME, mMaxTime);
		}catch (Exception e){}

		return jsonObject;
	}
}
