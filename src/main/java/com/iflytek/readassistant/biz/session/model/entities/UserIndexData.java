/*
 * Holds a user's home page counters (shares, listens, play time, listen days and listen words) and
 * converts them to and from JSON so they can be cached as a string. parseJson reads each key with
 * opt getters, so a missing or unconvertible key yields 0 rather than an error. toJsonObject
 * writes all five keys back under the same names, so the two round-trip.
 */
package com.iflytek.readassistant.biz.session.model.entities;

import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户首页信息
 */

public class UserIndexData implements IJsonSerializable,Serializable{
    /**
     * JSON keys: the first three are snake_case and the last two camelCase, and parse and
     * serialize must both use these exact spellings.
     */
    private static final String SHARE_COUNT = "share_count";
    private static final String LISTEN_COUNT= "listen_count";
    private static final String PLAY_TIME = "play_time";
    private static final String LISTEN_DAYS = "listenDays";
    private static final String LISTEN_WORDS = "listenWords";


    private int mShareCount;
    private int mListenCount;
    /**
     * Kept as long, like listenWords, while the three counts are int.
     */
    private long mPlayTime;
    private int listenDays;
    private long listenWords;


    public long getListenWords() {
        return listenWords;
    }

    public void setListenWords(long listenWords) {
        this.listenWords = listenWords;
    }

    public int getShareCount() {
        return mShareCount;
    }

    public void setShareCount(int shareCount) {
        this.mShareCount = shareCount;
    }

    public int getListenCount() {
        return mListenCount;
    }

    public void setListenCount(int listenCount) {
        this.mListenCount = listenCount;
    }

    public long getPlayTime() {
        return mPlayTime;
    }

    public void setPlayTime(long playTime) {
        this.mPlayTime = playTime;
    }

    public int getListenDays() {
        return listenDays;
    }

    public void setListenDays(int listenDays) {
        this.listenDays = listenDays;
    }

    @Override
    public void parseJson(String jsonString) throws JSONException {
        // Throws JSONException when the text is not a JSON object.
        parseJson(new JSONObject(jsonString));
    }

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        // A null object leaves every field unchanged instead of resetting it.
        if (jsonObject == null) {
            return;
        }

        // Every field is overwritten, with 0 for a missing key; for example {"share_count":5}
        // gives share count 5 and all other fields 0.
        setShareCount(jsonObject.optInt(SHARE_COUNT));
        setListenCount(jsonObject.optInt(LISTEN_COUNT));
        setPlayTime(jsonObject.optLong(PLAY_TIME));
        setListenDays(jsonObject.optInt(LISTEN_DAYS));
        setListenWords(jsonObject.optLong(LISTEN_WORDS));

    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put(SHARE_COUNT, mShareCount);
        jsonObject.put(LISTEN_COUNT, mListenCount);
        jsonObject.put(PLAY_TIME, mPlayTime);
        jsonObject.put(LISTEN_DAYS,listenDays);
        jsonObject.put(LISTEN_WORDS,listenWords);


        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject jsonObject = toJsonObject();
        // toJsonObject always builds a new object here, so this returns its string form.
        return jsonObject != null ? jsonObject.toString() : null;
    }

    @Override
    public String toString() {
        return "UserIndexData{" +
                "mShareCount=" + mShareCount +
                ", mListenCount=" + mListenCount +
                ", mPlayTime=" + mPlayTime +
                ", listenDays=" + listenDays +
                ", listenWords=" + listenWords +
                '}';
    }
}
