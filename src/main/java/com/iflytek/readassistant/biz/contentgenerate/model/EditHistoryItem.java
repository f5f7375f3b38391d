/*
 * Stored form of one edit-history entry: only the origin id and article source, as a JSON object
 * with the keys origin_id and source. ArticleEditHistoryManager writes a list of these with
 * toJsonObject and reads them back with JsonUtils.parseModelArray. The origin id is then used to
 * look the full document up again.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.ys.core.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑历史缓存对象
 * 
 */
public class EditHistoryItem implements JsonModel {

    private static final String ORIGIN_ID = "origin_id";

    private static final String SOURCE = "source";

    /** 原文id */
    private String originId;

    /** 原文id */
    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    /** 文章来源 */
    private ArticleSource source = ArticleSource.unknown;

    /** 获取文章来源 */
    public ArticleSource getSource() {
        return source;
    }

    public void setSource(ArticleSource source) {
        this.source = source;
    }

    @Override
    public void fromJsonString(String jsonString) throws JSONException {
        fromJsonObject(new JSONObject(jsonString));
    }

    @Override
    public void fromJsonObject(JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }
        // Missing keys read as an empty string, and the source then comes from
        // ArticleSource.fromCode("").
        setOriginId(object.optString(ORIGIN_ID));
        setSource(ArticleSource.fromCode(object.optString(SOURCE)));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // org.json leaves the key out when the value is null, so a null origin id is stored as a
        // missing key and reads back as an empty string.
        jsonObject.put(ORIGIN_ID, originId);
        // A null source writes no source key; reading that back goes through the missing-key path
        // in fromJsonObject.
        if (source != null) {
            jsonObject.put(SOURCE, source.getValue());
        }
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {

        JSONObject jsonObject = toJsonObject();

        if (jsonObject != null) {
            return jsonObject.toString();
        } else {
            return null;
        }
    }
}
