/*
 * Holds an article's origin id and document source and converts them to and from JSON under the
 * keys origin_id and source. The source defaults to DocumentSource.unknown. It is written as
 * getValue() and read back through DocumentSource.parseFrom.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.ys.core.util.json.IJsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleEditHistoryInfo implements IJsonSerializable {

    // 文章ID
    private static final String ORIGIN_ID = "origin_id";

    // 来源，参考DocumentSource中的说明
    private static final String SOURCE = "source";

    private String mOriginId;

    private DocumentSource mSource = DocumentSource.unknown;

    public ArticleEditHistoryInfo(){
    }

    public String getOriginId() {
        return mOriginId;
    }

    public void setOriginId(String originId) {
        this.mOriginId = originId;
    }

    public DocumentSource getSource() {
        return mSource;
    }

    public void setSource(DocumentSource source) {
        this.mSource = source;
    }

    //json:start
    /**
     * 以json格式字符串构造实例
     */
    @Override
    public void parseJson(String jsonStr) throws JSONException {
        // Malformed text throws JSONException from the JSONObject constructor before any field
        // changes.
        parseJson(new JSONObject(jsonStr));
    }

    /**
     * 以{@link JSONObject}类型构造实例
     */
    @Override
    public void parseJson(JSONObject object) throws JSONException {
        // A null object leaves both fields unchanged. Otherwise optString makes a missing
        // origin_id an empty string, and a missing source passes an empty string to parseFrom.
        if (object == null) {
            return;
        }

        // 构造文章ID
        setOriginId(object.optString(ORIGIN_ID));

        //构造来源
        setSource(DocumentSource.parseFrom(object.optString(SOURCE)));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // A null id leaves origin_id out, because put with a null value removes the key. A null
        // source likewise omits source.
        jsonObject.put(ORIGIN_ID, mOriginId);
        if (mSource != null) {
            jsonObject.put(SOURCE, mSource.getValue());
        }
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject obj = toJsonObject();
        if (obj != null) {
            return obj.toString();
        }
        return null;
    }
    //json:end
}
