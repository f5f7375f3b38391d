/*
 * Holds a novel source's id, display name, type, compression mode and encryption policy as plain
 * strings, and converts them to and from org.json objects. fromJsonString parses the text and
 * delegates to fromJsonObject, and toJsonString renders the object built by toJsonObject, so the
 * same camelCase keys are used for reading and writing.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

import com.iflytek.ys.core.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小说来源
 */
public class BookSource implements JsonModel, Serializable {

    private String sourceId;

    private String sourceName;

    private String type;

    private String compressMode;

    private String encryptPolicy;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCompressMode() {
        return compressMode;
    }

    public void setCompressMode(String compressMode) {
        this.compressMode = compressMode;
    }

    public String getEncryptPolicy() {
        return encryptPolicy;
    }

    public void setEncryptPolicy(String encryptPolicy) {
        this.encryptPolicy = encryptPolicy;
    }

    @Override
    public void fromJsonString(String jsonString) throws JSONException {
        fromJsonObject(new JSONObject(jsonString));
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // A null object is ignored and leaves the current values. Otherwise all five fields are
        // replaced, and any missing key becomes an empty string through optString rather than
        // null.
        if (jsonObject == null) {
            return;
        }
        this.setSourceId(jsonObject.optString(KEY_SOURCE_ID));
        this.setSourceName(jsonObject.optString(KEY_SOURCE_NAME));
        this.setType(jsonObject.optString(KEY_TYPE));
        this.setCompressMode(jsonObject.optString(KEY_COMPRESS_MODE));
        this.setEncryptPolicy(jsonObject.optString(KEY_ENCRYPT_POLICY));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // A null field is left out of the object because org.json put removes the key for null.
        // After such a field is read back, it becomes an empty string, so null and empty cannot be
        // told apart after a round trip.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_SOURCE_ID, this.sourceId);
        jsonObject.put(KEY_SOURCE_NAME, this.sourceName);
        jsonObject.put(KEY_TYPE, this.type);
        jsonObject.put(KEY_COMPRESS_MODE, this.compressMode);
        jsonObject.put(KEY_ENCRYPT_POLICY, this.encryptPolicy);

        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJsonObject().toString();
    }

    @Override
    public String toString() {
        return "BookSource{" +
                "sourceId='" + sourceId + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", type='" + type + '\'' +
                ", compressMode='" + compressMode + '\'' +
                ", encryptPolicy='" + encryptPolicy + '\'' +
                '}';
    }

    // 存储 key 定义
    private static final String KEY_TYPE = "type";
    /**
     * The key order here does not matter. Only the strings count, and each one is used by both
     * fromJsonObject and toJsonObject.
     */
    private static final String KEY_COMPRESS_MODE = "compressMode";
    private static final String KEY_ENCRYPT_POLICY = "encryptPolicy";
    private static final String KEY_SOURCE_ID = "sourceId";
    private static final String KEY_SOURCE_NAME = "sourceName";
}
