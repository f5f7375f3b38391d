/*
 * Holds one listen-folder entry and converts it to and from JSON. parseJson reads the three string
 * fields by key and, when an article_info object is present, builds a new ArticleInfo from it.
 * toJsonObject writes the same keys back, nesting the article's own JSON only when one is set, and
 * toJsonString turns that object into text.
 */
package com.iflytek.readassistant.route.common.entities;

import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ListenFolderItem implements IJsonSerializable, Serializable {

	private static final String ITEM_SID = "item_sid";
	private static final String ITEM_CID = "item_cid";
	private static final String SOURCE = "source";
	private static final String ARTICLE_INFO = "article_info";
	
	private String mItemSid;
	private String mItemCid;
	private String mSource;
	private ArticleInfo mArticleInfo;

	public String getItemSid() {
		return mItemSid;
	}

	public void setItemSid(String mItemSid) {
		this.mItemSid = mItemSid;
	}

	/**
	 * Returns the value stored by setItemCid and read from the item_cid key.
	 */
	public String getFolderItemCid() {
		return mItemCid;
	}

	public void setItemCid(String mItemCid) {
		this.mItemCid = mItemCid;
	}

	public String getSource() {
		return mSource;
	}

	public void setSource(String mSource) {
		this.mSource = mSource;
	}

	public ArticleInfo getArticleInfo() {
		return mArticleInfo;
	}

	public void setArticleInfo(ArticleInfo mArticleInfo) {
		this.mArticleInfo = mArticleInfo;
	}

	@Override
	public void parseJson(String jsonString) throws JSONException {
		// Malformed text makes the JSONObject constructor throw JSONException before any field is
		// touched.
		parseJson(new JSONObject(jsonString));
	}

	@Override
	public void parseJson(JSONObject jsonObject) throws JSONException {
		// A null object leaves every field as it was and raises nothing.
		if (jsonObject == null) {
			return;
		}
		setItemSid(jsonObject.optString(ITEM_SID));
		setItemCid(jsonObject.optString(ITEM_CID));
		setSource(jsonObject.optString(SOURCE));
		// If article_info is absent or not an object, mArticleInfo keeps its previous value rather
		// than being cleared.
		JSONObject articleObj = jsonObject.optJSONObject(ARTICLE_INFO);
		if (articleObj != null) {
			ArticleInfo articleInfo = new ArticleInfo();
			articleInfo.fromJsonObject(articleObj);
			setArticleInfo(articleInfo);
		}
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// With org.json, putting a null value removes the key, so unset fields are left out of the
		// output.
		jsonObject.put(ITEM_SID, mItemSid);
		jsonObject.put(ITEM_CID, mItemCid);
		jsonObject.put(SOURCE, mSource);
		if (mArticleInfo != null) {
			jsonObject.put(ARTICLE_INFO, mArticleInfo.toJsonObject());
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
		return "ListenFolderItem{" +
				"mItemSid='" + mItemSid + '\'' +
				", mItemCid='" + mItemCid + '\'' +
				", mSource='" + mSource + '\'' +
				", mArticleInfo=" + mArticleInfo +
				'}';
	}
}
