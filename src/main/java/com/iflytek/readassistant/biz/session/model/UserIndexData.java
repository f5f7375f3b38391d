/*
 * Holds five counters for a user's home page (shares, listened items, play time, listen days,
 * listened words) and converts them to and from JSON through the JsonModel methods. fromJsonString
 * parses the text and hands the object to fromJsonObject, and toJsonString builds on toJsonObject.
 * Both directions use the same five key constants, so a value written by one is read back by the
 * other.
 */
package com.iflytek.readassistant.biz.session.model;

import java.io.Serializable;

import com.iflytek.ys.core.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户个人首页中感兴趣的信息
 */
public class UserIndexData implements JsonModel, Serializable {

    /**
     * Writing and reading share these keys, and their mix of snake_case and camelCase must stay as
     * it is. If a key is renamed, data saved under the old key reads back as 0.
     */
    private static final String TAG_PLAY_TIME_KEY = "play_time";
    private static final String TAG_SHARE_COUNT_KEY = "share_count";
    private static final String TAG_LISTEN_COUNT_KEY = "listen_count";
    private static final String TAG_LISTEN_DAYS_KEY = "listenDays";
    private static final String TAG_LISTEN_WORDS_KEY = "listenWords";

    private int shareCount; // 分享次数
    private int listenCount;// 累积收听条数
    private long playTime;  // 累积收听时间
    private int listenDays; // 累积收听天数
    private long listenWords;  // 累积收听字数

    public long getListenWords() {
        return listenWords;
    }

    public void setListenWords(long listenWords) {
        this.listenWords = listenWords;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getListenCount() {
        return listenCount;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public int getListenDays() {
        return listenDays;
    }

    public void setListenDays(int listenDays) {
        this.listenDays = listenDays;
    }

    @Override
    public void fromJsonString(String jsonString) throws JSONException {
        fromJsonObject(new JSONObject(jsonString));
    }

    @Override
    public void fromJsonObject(JSONObject json) throws JSONException {
        // A null object leaves every field at its previous value.
        if (json == null) {
            return;
        }
        // optInt and optLong return 0 for a missing or non-numeric key, so partial JSON never
        // fails here. For example, {"share_count":3} gives shareCount 3 and all other counters 0.
        setShareCount(json.optInt(TAG_SHARE_COUNT_KEY));
        setListenCount(json.optInt(TAG_LISTEN_COUNT_KEY));
        setPlayTime(json.optLong(TAG_PLAY_TIME_KEY));
        setListenDays(json.optInt(TAG_LISTEN_DAYS_KEY));
        setListenWords(json.optLong(TAG_LISTEN_WORDS_KEY));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(TAG_SHARE_COUNT_KEY, shareCount);
        json.put(TAG_LISTEN_COUNT_KEY, listenCount);
        json.put(TAG_PLAY_TIME_KEY, playTime);
        json.put(TAG_LISTEN_DAYS_KEY, listenDays);
        json.put(TAG_LISTEN_WORDS_KEY, listenWords);
        return json;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject json = toJsonObject();
        if (null != json) {
            return json.toString();
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return "UserIndexData{" +
                "mShareCount=" + shareCount +
                ", mListenCount=" + listenCount +
                ", mPlayTime=" + playTime +
                ", listenDays=" + listenDays +
                ", listenWords=" + listenWords +
                '}';
    }

}
