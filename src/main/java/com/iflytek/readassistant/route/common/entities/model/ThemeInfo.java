/*
 * Holds a topic: id, title, description, cover image links, labels, visit counts, type, update
 * time and audio link. fromJsonObject fills the fields from a JSON object and toJsonObject writes
 * them back, with labels carried as a JSON string array. Identity rests only on themeId: two
 * topics with the same id are equal however their other fields differ. Labels are handled apart
 * from the scalar fields, in both parsing and writing.
 */
package com.iflytek.readassistant.route.common.entities.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.json.JsonModel;
import com.iflytek.ys.core.util.CollectionUtils;

/**
 * 专题信息实体类
 * 
 */
public class ThemeInfo implements JsonModel, Serializable {

	/**
	 * Shared by fromJsonObject and toJsonObject so parsing and writing use identical names.
	 */
	private static final String KEY_THEME_ID = "theme_id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_DESC = "desc";
	private static final String KEY_IMG_URL = "img_url";
	private static final String KEY_LARGE_IMG_URL = "large_img_url";
	private static final String KEY_LABELS = "labels";
	private static final String KEY_UV = "uv";
	private static final String KEY_PV = "pv";
	private static final String KEY_TYPE = "type";
	private static final String KEY_UPDATE_TIME = "update_time";
	private static final String KEY_AUDIO_URL = "audio_url";

	private String themeId;
	private String title;
	private String desc;
	private String imgUrl;
	private String largeImgUrl;
	/**
	 * Null until set or parsed from a present labels array.
	 */
	private List<String> labels;
	private int uv;
	private int pv;
	private String type;
	private long updateTime;
	private String audioUrl;

	/**
	 * 获取专题Id
	 * 
	 * @return
	 */
	public String getThemeId() {
		return themeId;
	}

	/**
	 * 设置专题Id
	 * 
	 * @param themeId
	 */
	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}

	/**
	 * 获取专题标题
	 * 
	 * @return
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 设置专题标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 获取专题描述
	 * 
	 * @return
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * 设置专题描述
	 * 
	 * @param desc
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * 获取封面图片地址
	 * 
	 * @return
	 */
	public String getImgUrl() {
		return imgUrl;
	}

	/**
	 * 设置封面图片地址
	 * 
	 * @param imgUrl
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * 获取封面大图地址
	 * 
	 * @return
	 */
	public String getLargeImgUrl() {
		return largeImgUrl;
	}

	/**
	 * 设置封面大图地址
	 * 
	 * @param largeImgUrl
	 */
	public void setLargeImgUrl(String largeImgUrl) {
		this.largeImgUrl = largeImgUrl;
	}

	/**
	 * 获取标签
	 * 
	 * @return
	 */
	public List<String> getLabels() {
		// Returns the stored list itself, so changes made by the caller show up in this object.
		return labels;
	}

	/**
	 * 设置标签
	 * 
	 * @param labels
	 */
	public void setLabels(List<String> labels) {
		// Keeps the given reference without copying it.
		this.labels = labels;
	}

	/**
	 * 获取专题UV
	 * 
	 * @return
	 */
	public int getUv() {
		return uv;
	}

	/**
	 * 设置专题UV
	 * 
	 * @param uv
	 */
	public void setUv(int uv) {
		this.uv = uv;
	}

	/**
	 * 获取专题PV
	 * 
	 * @return
	 */
	public int getPv() {
		return pv;
	}

	/**
	 * 设置专题PV
	 * 
	 * @param pv
	 */
	public void setPv(int pv) {
		this.pv = pv;
	}

	/**
	 * 获取专题类型
	 * 
	 * @return
	 */
	public String getType() {
		return type;
	}

	/**
	 * 设置专题类型
	 * 
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 获取专题信息更新时间
	 * 
	 * @return
	 */
	public long getUpdateTime() {
		return updateTime;
	}

	/**
	 * 设置专题信息更新时间
	 * 
	 * @param updateTime
	 */
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * 获取专题音频地址
	 * 
	 * @return
	 */
	public String getAudioUrl() {
		return audioUrl;
	}

	/**
	 * 设置专题音频地址
	 * 
	 * @param audioUrl
	 */
	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	@Override
	public void fromJsonString(String jsonString) throws JSONException {
		// Has no empty check, so an empty or malformed string throws JSONException.
		fromJsonObject(new JSONObject(jsonString));
	}

	@Override
	public void fromJsonObject(JSONObject jsonObject) throws JSONException {
		if (null == jsonObject) {
			return;
		}

		// Scalar fields are always overwritten. Missing keys give "" for strings and 0 for
		// numbers.
		setThemeId(jsonObject.optString(KEY_THEME_ID));
		setTitle(jsonObject.optString(KEY_TITLE));
		setDesc(jsonObject.optString(KEY_DESC));
		setImgUrl(jsonObject.optString(KEY_IMG_URL));
		setLargeImgUrl(jsonObject.optString(KEY_LARGE_IMG_URL));
		setUv(jsonObject.optInt(KEY_UV));
		setPv(jsonObject.optInt(KEY_PV));
		setType(jsonObject.optString(KEY_TYPE));
		setUpdateTime(jsonObject.optLong(KEY_UPDATE_TIME));
		setAudioUrl(jsonObject.optString(KEY_AUDIO_URL));
		// Labels are replaced only when a labels array is present. Without one, any earlier list
		// stays in place.
		JSONArray labelsArray = jsonObject.optJSONArray(KEY_LABELS);
		if (labelsArray != null) {
			List<String> labels = new ArrayList<String>();
			for (int i = 0; i < labelsArray.length(); i++) {
				// Each element becomes its string form, so a numeric label 5 is stored as "5".
				labels.add(labelsArray.get(i).toString());
			}
			setLabels(labels);
		}
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		jsonObject.put(KEY_THEME_ID, themeId);
		jsonObject.put(KEY_TITLE, title);
		jsonObject.put(KEY_DESC, desc);
		jsonObject.put(KEY_IMG_URL, imgUrl);
		jsonObject.put(KEY_LARGE_IMG_URL, largeImgUrl);
		jsonObject.put(KEY_UV, uv);
		jsonObject.put(KEY_PV, pv);
		jsonObject.put(KEY_TYPE, type);
		jsonObject.put(KEY_UPDATE_TIME, updateTime);
		jsonObject.put(KEY_AUDIO_URL, audioUrl);
		// Labels are written only when CollectionUtils reports the list as non-empty. An empty
		// list is left out, so a fresh instance that reads the result keeps labels null.
		if (!CollectionUtils.isEmpty((Collection) labels)) {
			JSONArray labelsArray = new JSONArray();
			for (int i = 0; i < labels.size(); i++) {
				labelsArray.put(labels.get(i));
			}
			jsonObject.put(KEY_LABELS, labelsArray);
		}

		return jsonObject;
	}

	@Override
	public String toJsonString() throws JSONException {
		JSONObject jsonObject = toJsonObject();
		return null != jsonObject ? jsonObject.toString() : null;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ThemeInfo themeInfo = (ThemeInfo) o;

		// Equality uses themeId alone. Two null ids are equal to each other.
		return themeId != null ? themeId.equals(themeInfo.themeId)
				: themeInfo.themeId == null;

	}

	@Override
	public int hashCode() {
		// Uses only themeId, matching equals. A null id hashes to 0.
		return themeId != null ? themeId.hashCode() : 0;
	}

	@Override
	public String toString() {
		// Prints the labels list through its own toString, next to the scalar fields.
		return "ThemeInfo{" + "mThemeId='" + themeId + '\'' + ", mTitle='"
				+ title + '\'' + ", mDesc='" + desc + '\'' + ", mImgUrl='"
				+ imgUrl + '\'' + ", mLargeImgUrl='" + largeImgUrl + '\''
				+ ", mLabels=" + labels + ", mUv=" + uv + ", mPv=" + pv
				+ ", mType='" + type + '\'' + ", mUpdateTime=" + updateTime
				+ ", mAudioUrl='" + audioUrl + '\'' + '}';
	}
}
