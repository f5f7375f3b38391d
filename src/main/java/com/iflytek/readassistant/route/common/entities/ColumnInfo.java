/*
 * Describes a content column with an id, title, description, image and audio addresses, type,
 * labels, and uv and pv counts, and converts it to and from org.json objects under snake_case
 * keys. Labels travel as a JSON array that is turned into a list of strings on reading. Equality
 * and hashing use only the column id, so two columns with the same id are interchangeable as map
 * keys.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.json.JsonModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 栏目信息实体
 *
 */
public class ColumnInfo implements JsonModel, Serializable {

    private String columnId;

    private String title;

    private String desc;

    private String imgUrl;

    private String largeImgUrl;

    private String audioUrl;

    private String type;

    /**
     * Stays null until a setter or a JSON array under labels supplies a list.
     */
    private List<String> labels;

    /**
     * uv and pv are plain ints. fromJsonObject sets each to 0 when its key is missing.
     */
    private int uv;

    private int pv;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLargeImgUrl() {
        return largeImgUrl;
    }

    public void setLargeImgUrl(String largeImgUrl) {
        this.largeImgUrl = largeImgUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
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
        // Every text field is overwritten, and a missing key becomes an empty string rather than
        // null.
        this.setColumnId(jsonObject.optString(KEY_COLUMN_ID));
        this.setTitle(jsonObject.optString(KEY_TITLE));
        this.setDesc(jsonObject.optString(KEY_DESC));
        this.setImgUrl(jsonObject.optString(KEY_IMG_URL));
        this.setLargeImgUrl(jsonObject.optString(KEY_LARGE_IMG_URL));
        this.setAudioUrl(jsonObject.optString(KEY_AUDIO_URL));
        this.setType(jsonObject.optString(KEY_TYPE));
        this.setUv(jsonObject.optInt(KEY_UV));
        this.setPv(jsonObject.optInt(KEY_PV));
        // Labels are replaced only when the key holds an array. A missing or non-array value keeps
        // the labels the instance already had.
        JSONArray labelsArray = jsonObject.optJSONArray(KEY_LABELS);
        if (labelsArray != null) {
            List<String> labels = new ArrayList<>();
            for (int i = 0; i < labelsArray.length(); i++) {
                // Each element is turned into text with toString, so the number 3 becomes "3" and
                // a JSON null element becomes the string "null".
                labels.add(labelsArray.get(i).toString());
            }
            this.setLabels(labels);
        }
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_COLUMN_ID, this.columnId);
        jsonObject.put(KEY_TITLE, this.title);
        jsonObject.put(KEY_DESC, this.desc);
        jsonObject.put(KEY_IMG_URL, this.imgUrl);
        jsonObject.put(KEY_LARGE_IMG_URL, this.largeImgUrl);
        jsonObject.put(KEY_AUDIO_URL, this.audioUrl);
        jsonObject.put(KEY_TYPE, this.type);
        // uv and pv are always written, including values of 0.
        jsonObject.put(KEY_UV, this.uv);
        jsonObject.put(KEY_PV, this.pv);
        // Null or empty labels are omitted. A column with an empty label list therefore reads back
        // into a new instance with null labels.
        if (!CollectionUtils.isEmpty(this.labels)) {
            JSONArray labelsArray = new JSONArray();
            for (int i = 0; i < this.labels.size(); i++) {
                labelsArray.put(this.labels.get(i));
            }
            jsonObject.put(KEY_LABELS, labelsArray);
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

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        ColumnInfo that = (ColumnInfo) other;

        // Only columnId is compared. Two columns with the same id but different titles are equal,
        // and two columns with null ids are also equal.
        if (columnId != null) {
            return columnId.equals(that.columnId);
        }
        return that.columnId == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and a null id hashes to 0.
        return columnId != null ? columnId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ColumnInfo{" +
                "mColumnId='" + columnId + '\'' +
                ", mTitle='" + title + '\'' +
                ", mDesc='" + desc + '\'' +
                ", mImgUrl='" + imgUrl + '\'' +
                ", mLargeImgUrl='" + largeImgUrl + '\'' +
                ", mAudioUrl='" + audioUrl + '\'' +
                ", mType='" + type + '\'' +
                ", mLabels=" + labels +
                ", mUv=" + uv +
                ", mPv=" + pv +
                '}';
    }

    // 存储 key 定义
    private static final String KEY_COLUMN_ID = "column_id";
    /**
     * These strings are the wire format for both fromJsonObject and toJsonObject. Changing one
     * affects reading and writing alike.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESC = "desc";
    private static final String KEY_IMG_URL = "img_url";
    private static final String KEY_LARGE_IMG_URL = "large_img_url";
    private static final String KEY_AUDIO_URL = "audio_url";
    private static final String KEY_TYPE = "type";
    private static final String KEY_LABELS = "labels";
    private static final String KEY_UV = "uv";
    private static final String KEY_PV = "pv";
}
