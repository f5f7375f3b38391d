/*
 * Holds one novel source site's id, name, chapter count, update flag, chapter URL and resolve
 * rule, and converts them to and from a flat JSON object keyed by the constants below. parseJson
 * fills the fields through the setters and toJsonObject reads them back, so both directions share
 * one key set and a round trip carries every field.
 */
package com.iflytek.readassistant.route.common.entities.subentities;

import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小说源站实体
 *
 */
public class NovelSourceSite implements IJsonSerializable, Serializable {
	private static final String SITE_ID = "site_id";
	private static final String SITE_NAME = "site_name";
	private static final String CHAPTER_COUNT = "chapter_count";
	private static final String HAS_UPDATE = "has_update";
	private static final String CHAPTER_URL = "chapter_url";
	private static final String RESOLVE_RULE = "resolve_rule";

	/**
	 * 站点id
	 */
	private String siteId = "";

	/**
	 * 站点名
	 */
	private String siteName = "";

	/**
	 * 章节数
	 */
	private int chapterCount;

	/**
	 * 是否已更新
	 */
	private boolean hasUpdate;

	/** 
	 * 章节url
	 */
	private String chapterUrl;

	/**
	 * 章节列表页resolve规则
	 */
	private String resolveRule;

	public NovelSourceSite() {}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public int getChapterCount() {
		return chapterCount;
	}

	public void setChapterCount(int chapterCount) {
		this.chapterCount = chapterCount;
	}

	public boolean isHasUpdate() {
		return hasUpdate;
	}

	public void setHasUpdate(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}

	public String getChapterUrl() {
		return chapterUrl;
	}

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
	public void parseJson(String data) throws JSONException {
		parseJson(new JSONObject(data));
	}

	@Override
	public void parseJson(JSONObject data) throws JSONException {
		// A null object leaves every field as it was instead of throwing.
		if (data == null) {
			return;
		}

		// The opt readers turn a missing key into an empty string, 0 or false, so after any parse
		// chapterUrl and resolveRule hold a string, never null, even though they start null.
		setSiteId(data.optString(SITE_ID));
		setSiteName(data.optString(SITE_NAME));
		setChapterCount(data.optInt(CHAPTER_COUNT));
		setHasUpdate(data.optBoolean(HAS_UPDATE));
		setChapterUrl(data.optString(CHAPTER_URL));
		setResolveRule(data.optString(RESOLVE_RULE));
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject root = new JSONObject();
		// siteId and siteName start as empty strings and are always written, but a null chapterUrl
		// or resolveRule on a fresh instance drops its key, since JSONObject.put with a null value
		// removes the mapping.
		root.put(SITE_ID, siteId);
		root.put(SITE_NAME, siteName);
		root.put(CHAPTER_COUNT, chapterCount);
		root.put(HAS_UPDATE, hasUpdate);
		root.put(CHAPTER_URL, chapterUrl);
		root.put(RESOLVE_RULE, resolveRule);

		return root;
	}

	@Override
	public String toJsonString() throws JSONException {
		JSONObject root = toJsonObject();

		if (root != null) {
			return root.toString();
		}

		return null;
	}

	@Override
	public String toString() {
		return "NovelSourceSite{" +
				"siteId='" + siteId + '\'' +
				", siteName='" + siteName + '\'' +
				", chapterCount=" + chapterCount +
				", hasUpdate=" + hasUpdate +
				", chapterUrl='" + chapterUrl + '\'' +
				", resolveRule='" + resolveRule + '\'' +
				'}';
	}
}
