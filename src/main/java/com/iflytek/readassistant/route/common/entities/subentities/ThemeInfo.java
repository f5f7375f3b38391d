/*
 * Holds one themed news item (id, title, description, image URLs, labels, uv and pv counts, type,
 * update time and audio URL) and maps it to and from a JSON object keyed by the constants below.
 * parseJson copies each key through the setters, toJsonObject writes the fields back, and the
 * labels list travels as a JSON array. Equality and hash code look only at the theme id, so
 * separate parses of one theme collapse together in sets and maps.
 */
package com.iflytek.readassistant.route.common.entities.subentities;

import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题资讯
 *
 */

public class ThemeInfo implements IJsonSerializable, Serializable {
    private static final String THEME_ID = "theme_id";
    private static final String TITLE = "title";
    private static final String DESC = "desc";
    private static final String IMG_URL = "img_url";
    private static final String LARGE_IMG_URL = "large_img_url";
    private static final String LABELS = "labels";
    private static final String UV = "uv";
    private static final String PV = "pv";
    private static final String TYPE = "type";
    private static final String UPDATE_TIME = "update_time";
    private static final String AUDIO_URL = "audio_url";

    /**
     * 主题id
     */
    private String mThemeId;
    /**
     * 标题
     */
    private String mTitle;
    /**
     * 描述
     */
    private String mDesc;
    /**
     * 图片地址
     */
    private String mImgUrl;
    /**
     * 大图地址
     */
    private String mLargeImgUrl;
    /**
     * 标签
     */
    private List<String> mLabels;

    private int mUv;

    private int mPv;
    /**
     * 文章类型
     */
    private String mType;

    /**
     * 更新时间
     */
    private long mUpdateTime;

    private String mAudioUrl;

    public String getThemeId() {
        return mThemeId;
    }

    public void setThemeId(String themeId) {
        mThemeId = themeId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public String getLargeImgUrl() {
        return mLargeImgUrl;
    }

    public void setLargeImgUrl(String largeImgUrl) {
        mLargeImgUrl = largeImgUrl;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public void setLabels(List<String> labels) {
        mLabels = labels;
    }

    public int getUv() {
        return mUv;
    }

    public void setUv(int uv) {
        mUv = uv;
    }

    public int getPv() {
        return mPv;
    }

    public void setPv(int pv) {
        mPv = pv;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        mUpdateTime = updateTime;
    }

    public String getAudioUrl() {
        return mAudioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        mAudioUrl = audioUrl;
    }

    @Override
    public void parseJson(String data) throws JSONException {
        // Malformed text makes the JSONObject constructor throw JSONException before any field is
        // touched.
        parseJson(new JSONObject(data));
    }

    @Override
    public void parseJson(JSONObject data) throws JSONException {
        // A null object leaves all fields unchanged.
        if (data == null) {
            return;
        }

        // optString, optInt and optLong turn a missing key into an empty string or 0, so every
        // scalar field is overwritten on each parse.
        setThemeId(data.optString(THEME_ID));
        setTitle(data.optString(TITLE));
        setDesc(data.optString(DESC));
        setImgUrl(data.optString(IMG_URL));
        setLargeImgUrl(data.optString(LARGE_IMG_URL));
        setUv(data.optInt(UV));
        setPv(data.optInt(PV));
        setType(data.optString(TYPE));
        setUpdateTime(data.optLong(UPDATE_TIME));
        setAudioUrl(data.optString(AUDIO_URL));

        // Labels are replaced only when the key holds an array; if it is absent or not an array, a
        // reused instance keeps its earlier labels.
        JSONArray labelsJSON = data.optJSONArray(LABELS);
        if (labelsJSON != null) {
            List<String> labels = new ArrayList<>();
            for (int i = 0; i < labelsJSON.length(); i++) {
                // Each element is stored as its toString, so a number 3 in the array becomes the
                // label "3".
                labels.add(labelsJSON.get(i).toString());
            }

            setLabels(labels);
        }
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject root = new JSONObject();

        // A null string field is not written, since JSONObject.put with a null value removes the
        // key instead of storing it.
        root.put(THEME_ID, mThemeId);
        root.put(TITLE, mTitle);
        root.put(DESC, mDesc);
        root.put(IMG_URL, mImgUrl);
        root.put(LARGE_IMG_URL, mLargeImgUrl);
        root.put(UV, mUv);
        root.put(PV, mPv);
        root.put(TYPE, mType);
        root.put(UPDATE_TIME, mUpdateTime);
        root.put(AUDIO_URL, mAudioUrl);

        // The labels key is written only when ArrayUtils.isEmpty reports the list as non-empty;
        // parsing output without that key into a new instance leaves labels null.
        if (!ArrayUtils.isEmpty(mLabels)) {
            JSONArray labelsJSON = new JSONArray();
            for (int i = 0; i < mLabels.size(); i++) {
                labelsJSON.put(mLabels.get(i));
            }
            root.put(LABELS, labelsJSON);
        }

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
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a ThemeInfo, even with the
        // same id.
        if (o == null || getClass() != o.getClass()) return false;

        ThemeInfo themeInfo = (ThemeInfo) o;

        // Only the theme id is compared: two items with id "t1" but different titles are equal,
        // and two items whose ids are both null are equal too.
        return mThemeId != null ? mThemeId.equals(themeInfo.mThemeId) : themeInfo.mThemeId == null;

    }

    @Override
    public int hashCode() {
        // Hashes the id alone to match equals, so equal items share a bucket; a null id hashes to
        // 0.
        return mThemeId != null ? mThemeId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ThemeInfo{" +
                "mThemeId='" + mThemeId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mDesc='" + mDesc + '\'' +
                ", mImgUrl='" + mImgUrl + '\'' +
                ", mLargeImgUrl='" + mLargeImgUrl + '\'' +
                ", mLabels=" + mLabels +
                ", mUv=" + mUv +
                ", mPv=" + mPv +
                ", mType='" + mType + '\'' +
                ", mUpdateTime=" + mUpdateTime +
                ", mAudioUrl='" + mAudioUrl + '\'' +
                '}';
    }
}
