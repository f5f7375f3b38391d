/*
 * Holds one subscribable column and maps it to and from JSON with camelCase keys declared at the
 * end of the class. fromJsonString logs and returns on null or empty text; otherwise it parses the
 * text and delegates to fromJsonObject. fromJsonObject logs and returns on a null object, and
 * otherwise sets fields through setters. toJsonObject writes the same set of fields back. The
 * highlight name exists in memory only and is neither parsed nor written, and equality and hashing
 * rest on subId alone.
 */
package com.iflytek.readassistant.route.common.entities;

import android.text.TextUtils;

import java.io.Serializable;

import com.iflytek.ys.core.json.JsonModel;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅专栏数据
 */

public class SubscribeInfo implements JsonModel, Serializable {
	
	/**
	 * 订阅专栏id
	 */
	private String subId;
	/**
	 * 专栏名字
	 */
	private String name;
	/**
	 * 显示专栏名字
	 */
	private String showName;
	/**
	 * 高亮显示的专栏名字
	 */
	private String highlightName;
	/**
	 * 专栏概述
	 */
	private String summary;
	/**
	 * 图片的url
	 */
	private String imageUrl;
	/**
	 * 大图片的url
	 */
	private String largeImgUrl;
	/**
	 * 订阅人数
	 */
	private int subCount;
	/**
	 * 是否已订阅
	 */
	private boolean hasSubed;
	/**
	 * 是否有更新
	 */
	private boolean isNew;
	/**
	 * 添加订阅的时间
	 */
	private long subTime;
	/**
	 * 是否是默认固定专栏
	 */
	private boolean isFixed;
	/**
	 * 源名称
	 */
	private String originName;

	/**
	 * Log tag for the debug messages printed on empty input.
	 */
	private static final String TAG = "SubscribeInfo";

	/**
	 * @param jsonString json数据字符串
	 * @throws JSONException 
	 */
	@Override
	public void fromJsonString(String jsonString) throws JSONException {
		// TextUtils.isEmpty is true for both null and zero-length text, so neither reaches the
		// JSONObject constructor and the fields keep their values.
		if (TextUtils.isEmpty(jsonString)) {
			SdkLog.debug(TAG, "parseJson() jsonString is empty");
			return;
		}
		
		JSONObject jsonObject = new JSONObject(jsonString);
		this.fromJsonObject(jsonObject);
	}

	/**
	 * @param jsonObject json数据JSONObject
	 * @throws JSONException 
	 */
	@Override
	public void fromJsonObject(JSONObject jsonObject) throws JSONException {
		// On a null object every field keeps its previous value.
		if (null == jsonObject) {
			SdkLog.debug(TAG, "parseJson() jsonObject is empty");
			return;
		}
		// Missing string keys become empty strings, missing counts and times 0, and missing flags
		// false.
		setSubId(jsonObject.optString(KEY_JSON_SUBID));
		setName(jsonObject.optString(KEY_JSON_NAME));
		setShowName(jsonObject.optString(KEY_JSON_SHOW_NAME));
		setOriginName(jsonObject.optString(KEY_JSON_ORIGIN_NAME));
		setSummary(jsonObject.optString(KEY_JSON_SUMMARY));
		setImageUrl(jsonObject.optString(KEY_JSON_IMAGEURL));
		setLargeImgUrl(jsonObject.optString(KEY_JSON_LARGE_IMG_URL));
		setSubCount(jsonObject.optInt(KEY_JSON_SUB_COUNT));
		setSubed(jsonObject.optBoolean(KEY_JSON_HASSUBED));
		setNew(jsonObject.optBoolean(KEY_JSON_IS_NEW));
		// Read as a long, so a JSON number larger than an int still fits.
		setSubTime(jsonObject.optLong(KEY_JSON_SUB_TIME));
		setFixed(jsonObject.optBoolean(KEY_JSON_IS_FIXED));
	}

	/**
	 * @return JSONObject
	 * @throws JSONException 
	 */
	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		
		// Null strings are omitted by JSONObject.put, while the count, flags and time are always
		// written; e.g. a fresh instance writes subCount 0, hasSubed false, isNew false, subTime 0
		// and isFixed false.
		jsonObject.put(KEY_JSON_SUBID, this.subId);
		jsonObject.put(KEY_JSON_NAME, this.name);
		jsonObject.put(KEY_JSON_SHOW_NAME, this.showName);
		jsonObject.put(KEY_JSON_ORIGIN_NAME, this.originName);
		jsonObject.put(KEY_JSON_SUMMARY, this.summary);
		jsonObject.put(KEY_JSON_IMAGEURL, this.imageUrl);
		jsonObject.put(KEY_JSON_LARGE_IMG_URL, this.largeImgUrl);
		jsonObject.put(KEY_JSON_SUB_COUNT, this.subCount);
		jsonObject.put(KEY_JSON_HASSUBED, this.hasSubed);
		jsonObject.put(KEY_JSON_IS_NEW, this.isNew);
		jsonObject.put(KEY_JSON_SUB_TIME, this.subTime);
		jsonObject.put(KEY_JSON_IS_FIXED, this.isFixed);
		
		return jsonObject;
	}

	/**
	 * @return json数据字符串
	 * @throws JSONException 
	 */
	@Override
	public String toJsonString() throws JSONException {
		// toJsonObject always returns a new object, so this never dereferences null.
		return this.toJsonObject().toString();
	}

	/**
	 * @return the subId
	 */
	public String getSubId() {
		return subId;
	}

	/**
	 * @param subId the subId to set
	 */
	public void setSubId(String subId) {
		this.subId = subId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the summary
	 */
	public String getSummary() {
		return summary;
	}

	/**
	 * @param summary the summary to set
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLargeImgUrl() {
		return largeImgUrl;
	}

	public void setLargeImgUrl(String largeImgUrl) {
		this.largeImgUrl = largeImgUrl;
	}

	/**
	 * @return the subCount
	 */
	public int getSubCount() {
		return subCount;
	}

	/**
	 * @param subCount the subCount to set
	 */
	public void setSubCount(int subCount) {
		this.subCount = subCount;
	}

	/**
	 * @return the hasSubed
	 */
	public boolean isSubed() {
		// The accessors are named isSubed and setSubed, while the field and the JSON key are both
		// hasSubed.
		return hasSubed;
	}

	/**
	 * @param hasSubed the hasSubed to set
	 */
	public void setSubed(boolean hasSubed) {
		this.hasSubed = hasSubed;
	}

	/**
	 * @return the isNew
	 */
	public boolean isNew() {
		return isNew;
	}

	/**
	 * @param isNew the isNew to set
	 */
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	/**
	 * 获取订阅时间
	 * @return 订阅时间的long值
	 */
	public long getSubTime() {
		// Stored and serialized as a raw long; no unit conversion happens here.
		return subTime;
	}

	/**
	 * 设置订阅时间
	 * @param subTime 订阅时间的long值
	 */
	public void setSubTime(long subTime) {
		this.subTime = subTime;
	}

	/**
	 * 获得显示名字
	 */
	public String getShowName() {
		return showName;
	}
	
	/**
	 * 设置显示名字
	 * @param showName 显示名字
	 */
	public void setShowName(String showName) {
		this.showName = showName;
	}

	
	/**
	 *获取高亮显示名字
	 */
	public String getHighlightName() {
		// The highlight name has no JSON key, so it is lost when an instance passes through
		// toJsonString and back through fromJsonString.
		return highlightName;
	}

	/**
	 *设置高亮显示名字
	 *@param highlightName 高亮显示名字
	 */
	public void setHighlightName(String highlightName) {
		this.highlightName = highlightName;
	}

    /**
     * 判断是否是固定专栏
     * @return
     */
    public boolean isFixed() {
        return isFixed;
    }

    /**
     * 设置是否是固定专栏
     * @param isFixed
     */
    public void setFixed(boolean isFixed) {
        this.isFixed = isFixed;
    }

	public String getOriginName() {
		return originName;
	}

	public void setOriginName(String originName) {
		this.originName = originName;
	}

	@Override
	public boolean equals(Object o) {
		// Equal when subId matches, with null matching null; two entries with the same subId but
		// different names or counts compare equal.
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SubscribeInfo that = (SubscribeInfo) o;

		return subId != null ? subId.equals(that.subId) : that.subId == null;
	}

	@Override
	public int hashCode() {
		// Hashes subId alone, consistent with equals; a null subId hashes to 0.
		return subId != null ? subId.hashCode() : 0;
	}

	@Override
	public String toString() {
		// Debug text with m-prefixed labels that do not match the JSON keys.
		return "SubscribeInfo{" +
				"mSubId='" + subId + '\'' +
				", mName='" + name + '\'' +
				", mShowName='" + showName + '\'' +
				", mHighlightName='" + highlightName + '\'' +
				", mSummary='" + summary + '\'' +
				", mImageUrl='" + imageUrl + '\'' +
				", mLargeImgUrl='" + largeImgUrl + '\'' +
				", mSubCount=" + subCount +
				", mHasSubed=" + hasSubed +
				", mIsNew=" + isNew +
				", mSubTime=" + subTime +
				", mIsFixed=" + isFixed +
				'}';
	}

	/**
	 * json数据中字段key
	 */
	private static final String KEY_JSON_SUBID = "subId";
	/**
	 * fromJsonObject and toJsonObject both read their keys only from these constants, so renaming
	 * one changes both directions together.
	 */
	private static final String KEY_JSON_NAME = "name";
	private static final String KEY_JSON_SHOW_NAME = "showName";
	private static final String KEY_JSON_ORIGIN_NAME = "originName";
	private static final String KEY_JSON_SUMMARY = "summary";
	private static final String KEY_JSON_IMAGEURL = "imageUrl";
	private static final String KEY_JSON_LARGE_IMG_URL = "largeImgUrl";
	private static final String KEY_JSON_SUB_COUNT = "subCount";
	private static final String KEY_JSON_HASSUBED = "hasSubed";
	private static final String KEY_JSON_IS_NEW = "isNew";
	private static final String KEY_JSON_SUB_TIME = "subTime";
	private static final String KEY_JSON_IS_FIXED = "isFixed";

}
