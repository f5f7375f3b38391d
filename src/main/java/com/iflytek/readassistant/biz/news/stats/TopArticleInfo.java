/*
 * Holds one channel's pinned-article count and converts it to and from a JSON object with the keys
 * channelId and topCount. It is the model type that TopArticleCountManager hands to JsonUtils for
 * its saved list.
 */
package com.iflytek.readassistant.biz.news.stats;

import com.iflytek.ys.core.json.JsonModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 置顶文章相关信息
 */

public class TopArticleInfo implements JsonModel, Serializable{
    String channelId;
    int topCount;

    public TopArticleInfo() {
    }

    public TopArticleInfo(String channelId, int topCount) {
        this.channelId = channelId;
        this.topCount = topCount;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    @Override
    public String toString() {
        // Used in log lines only; its labels differ from the JSON keys and are never parsed back.
        return "TopArticleInfo{" +
                "mChannelId='" + channelId + '\'' +
                ", mTopCount=" + topCount +
                '}';
    }

    @Override
    public void fromJsonString(String jsonString) throws JSONException {
        // Throws JSONException when the text is not a JSON object.
        fromJsonObject(new JSONObject(jsonString));
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // A null object leaves the fields unchanged, and missing keys give an empty channel id and
        // a count of 0.
        if (jsonObject == null) {
            return;
        }
        setChannelId(jsonObject.optString("channelId"));
        setTopCount(jsonObject.optInt("topCount"));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channelId", channelId);
        jsonObject.put("topCount", topCount);
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJsonObject().toString();
    }
}
