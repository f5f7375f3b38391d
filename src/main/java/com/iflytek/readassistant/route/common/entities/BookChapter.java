/*
 * Holds one novel chapter's id, name, content address, word count and sort value, and copies them
 * to and from org.json objects under camelCase keys. fromJsonString parses the text and hands off
 * to fromJsonObject, and toJsonString renders what toJsonObject builds, so both directions share
 * one key mapping.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

import com.iflytek.ys.core.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小说章节信息
 */
public class BookChapter implements JsonModel, Serializable {

    private String chapterId;

    private String name;

    private String contentUrl;

    private long words;

    private long sort;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public long getWords() {
        return words;
    }

    public void setWords(long words) {
        this.words = words;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    @Override
    public void fromJsonString(String jsonString) throws JSONException {
        fromJsonObject(new JSONObject(jsonString));
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // A null object leaves every field as it was. Otherwise each field is overwritten: a
        // missing key yields an empty string for the text fields and 0 for words and sort, as
        // optString and optLong return.
        if (jsonObject == null) {
            return;
        }
        this.setChapterId(jsonObject.optString(KEY_CHAPTER_ID));
        this.setName(jsonObject.optString(KEY_NAME));
        this.setContentUrl(jsonObject.optString(KEY_CONTENT_URL));
        this.setWords(jsonObject.optLong(KEY_WORDS));
        this.setSort(jsonObject.optLong(KEY_SORT));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // org.json drops a key whose value is null, so a chapter with a null name is written
        // without "name" and reads back through fromJsonObject as an empty name, not null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_CHAPTER_ID, this.chapterId);
        jsonObject.put(KEY_NAME, this.name);
        jsonObject.put(KEY_CONTENT_URL, this.contentUrl);
        jsonObject.put(KEY_WORDS, this.words);
        jsonObject.put(KEY_SORT, this.sort);
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJsonObject().toString();
    }

    @Override
    public String toString() {
        return "BookChapter{" +
                "chapterId='" + chapterId + '\'' +
                ", name='" + name + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                ", words=" + words +
                ", sort=" + sort +
                '}';
    }

    // 存储 key 定义
    private static final String KEY_CHAPTER_ID = "chapterId";
    /**
     * These keys are shared by fromJsonObject and toJsonObject, so renaming one changes the JSON
     * format in both directions at once.
     */
    private static final String KEY_NAME = "name";
    private static final String KEY_CONTENT_URL = "contentUrl";
    private static final String KEY_WORDS = "words";
    private static final String KEY_SORT = "sort";
}
