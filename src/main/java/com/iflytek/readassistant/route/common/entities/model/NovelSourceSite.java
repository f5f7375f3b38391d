/*
 * Describes one source site for a novel: site id and name, chapter count, an update flag, the
 * chapter link and a resolve rule. It converts to and from JSON under the keys site_id, site_name,
 * chapter_count, has_update, chapter_url and resolve_rule. A new instance starts with empty id and
 * name rather than null.
 */
package com.iflytek.readassistant.route.common.entities.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.json.JsonModel;

/**
 * 小说源站点信息实体类
 * 
 */
public class NovelSourceSite implements JsonModel, Serializable {

	private static final String KEY_SITE_ID = "site_id";
	private static final String KEY_SITE_NAME = "site_name";
	private static final String KEY_CHAPTER_COUNT = "chapter_count";
	private static final String KEY_HAS_UPDATE = "has_update";
	private static final String KEY_CHAPTER_URL = "chapter_url";
	private static final String KEY_RESOLVE_RULE = "resolve_rule";

	/**
	 * Starts as "" so a new instance has a non-null id and name before any setter or parse. The
	 * other fields start as null, 0 or false.
	 */
	private String siteId = "";
	private String siteName = "";
	private int chapterCount;
	private boolean hasUpdate;
	private String chapterUrl;

	/**
	 * Stored and transported as an opaque string. Nothing in this class reads its contents.
	 */
	private String resolveRule;

	public NovelSourceSite() {
	}

	/**
	 * 获取站点服务商Id
	 * 
	 * @return
	 */
	public String getSiteId() {
		return siteId;
	}

	/**
	 * 设置站点服务商Id
	 * 
	 * @param siteId
	 */
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	/**
	 * 获取站点服务商名
	 * 
	 * @return
	 */
	public String getSiteName() {
		return siteName;
	}

	/**
	 * 设置站点服务商名
	 * 
	 * @param siteName
	 */
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	/**
	 * 获取章节总数
	 * 
	 * @return
	 */
	public int getChapterCount() {
		return chapterCount;
	}

	/**
	 * 设置章节总数
	 * 
	 * @param chapterCount
	 */
	public void setChapterCount(int chapterCount) {
		this.chapterCount = chapterCount;
	}

	/**
	 * 获取是否存在更新
	 * 
	 * @return
	 */
	public boolean getHasUpdate() {
		return hasUpdate;
	}

	/**
	 * 设置是否存在更新
	 * 
	 * @param hasUpdate
	 */
	public void setHasUpdate(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}

	/**
	 * 获取站点链接
	 * 
	 * @return
	 */
	public String getChapterUrl() {
		return chapterUrl;
	}

	/**
	 * 设置站点链接
	 * 
	 * @param chapterUrl
	 */
	public void setChapterUrl(String chapterUrl) {
		this.chapterUrl = chapterUrl;
	}

	public String getResolveRule() {
		return resolveRule;
	}

	public void setResolveRule(String resolveRule) {
		this.resolveRule = resolveRule;
	}

	@Override
	public void fromJsonString(String jsonStr) throws JSONException {
		// Has no empty check, so an empty or malformed string throws JSONException.
		fromJsonObject(new JSONObject(jsonStr));
	}

	@Override
	public void fromJsonObject(JSONObject object) throws JSONException {
		if (null == object) {
			return;
		}

		// Overwrites all six fields. Missing keys give "" for strings, 0 for the count and false
		// for the flag.
		setSiteId(object.optString(KEY_SITE_ID));
		setSiteName(object.optString(KEY_SITE_NAME));
		setChapterCount(object.optInt(KEY_CHAPTER_COUNT));
		// optBoolean takes a JSON boolean or the string "true" (any letter case). Anything else
		// yields false.
		setHasUpdate(object.optBoolean(KEY_HAS_UPDATE));
		setChapterUrl(object.optString(KEY_CHAPTER_URL));
		setResolveRule(object.optString(KEY_RESOLVE_RULE));
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		// Null chapterUrl or resolveRule is dropped from the output, because put with null removes
		// the key. siteId and siteName are emitted unless a setter has made them null.
		jsonObject.put(KEY_SITE_ID, siteId);
		jsonObject.put(KEY_SITE_NAME, siteName);
		jsonObject.put(KEY_CHAPTER_COUNT, chapterCount);
		jsonObject.put(KEY_HAS_UPDATE, hasUpdate);
		jsonObject.put(KEY_CHAPTER_URL, chapterUrl);
		jsonObject.put(KEY_RESOLVE_RULE, resolveRule);

		return jsonObject;
	}

	@Override
	public String toJsonString() throws JSONException {
		JSONObject jsonObject = toJsonObject();
		// toJsonObject always builds a new object, so this returns its text.
		return null != jsonObject ? jsonObject.toString() : null;
	}

	@Override
	public String toString() {
		return "NovelSourceSite{" + "siteId='" + siteId + '\''
				+ ", siteName='" + siteName + '\'' + ", chapterCount="
				+ chapterCount + ", hasUpdate=" + hasUpdate + ", chapterUrl='"
				+ chapterUrl + '\'' + ", resolveRule='" + resolveRule + '\''
				+ '}';
	}
}
