/*
 * Value object for one recent search term, read from and written to a JSON object with a single
 * "keywords" field. Equality and hashing use the text alone, so two entries with the same text are
 * equal.
 */
package com.iflytek.readassistant.biz.search.recent;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.json.JsonModel;

public class RecentKeyword implements JsonModel {
	private static final String KEY_KEYWORDS = "keywords";
	private String keyword;

	public RecentKeyword() {
	}

	public RecentKeyword(String keyword) {
		setKeyword(keyword);
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public void fromJsonString(String jsonString) throws JSONException {
		fromJsonObject(new JSONObject(jsonString));
	}

	@Override
	public void fromJsonObject(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return;
		}
		// A missing field gives an empty string, not null.
		setKeyword(jsonObject.optString(KEY_KEYWORDS));
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// On Android, putting a null value removes the key, so a keyword with no text serialises
		// to an empty object.
		jsonObject.put(KEY_KEYWORDS, keyword);
		return jsonObject;
	}

	@Override
	public String toJsonString() throws JSONException {
		JSONObject j = toJsonObject();
		return j != null ? j.toString() : null;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		RecentKeyword that = (RecentKeyword) o;

		// Null-safe text comparison, consistent with hashCode returning 0 for null text.
		return keyword != null ? keyword.equals(that.keyword) : that.keyword == null;

	}

	@Override
	public int hashCode() {
		return keyword != null ? keyword.hashCode() : 0;
	}
}
