/*
 * Holds one recent search keyword and turns it to and from a JSON object under the "keywords" key.
 * Equality and hash depend only on the keyword text, so instances with the same string are
 * interchangeable; the list adapter relies on this hash for row ids.
 */
package com.iflytek.readassistant.biz.search.recent;

import com.iflytek.ys.core.util.json.IJsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最近搜索关键词
 */
public class RecentKeywords implements IJsonSerializable {

    // 关键字
    private String mKeywords;

    /**
     * ==================== json 字段  ====================
     */
    private static final String KEYWORDS = "keywords";

    public RecentKeywords() {
    }

    public RecentKeywords(String keywords) {
        setKeywords(keywords);
    }

    public String getKeywords() {
        return mKeywords;
    }

    public void setKeywords(String keywords) {
        this.mKeywords = keywords;
    }

    @Override
    public void parseJson(String jsonString) throws JSONException {
        JSONObject obj = new JSONObject(jsonString);
        parseJson(obj);
    }

    @Override
    public void parseJson(JSONObject obj) throws JSONException {
        // A null object leaves the current keyword unchanged.
        if (obj == null) {
            return;
        }
        // If the key is missing, optString gives an empty string rather than null.
        setKeywords(obj.optString(KEYWORDS));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject obj = new JSONObject();
        // With a null keyword, org.json put removes the key, so the result is an empty object.
        obj.put(KEYWORDS, mKeywords);
        return obj;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject obj = toJsonObject();
        if (obj != null) {
            return obj.toString();
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RecentKeywords other = (RecentKeywords) o;

        // Two null keywords count as equal, in line with hashCode mapping null to 0.
        return mKeywords != null ? mKeywords.equals(other.mKeywords) : other.mKeywords == null;

    }

    @Override
    public int hashCode() {
        return mKeywords != null ? mKeywords.hashCode() : 0;
    }
}
