/*
 * Holds one channel's top-article count as a channel id paired with a count. It converts to and
 * from a JSON object with keys "channelId" and "topCount", which TopArticleCountManager uses to
 * persist its list as one JSON string.
 */
package com.iflytek.readassistant.biz.news.utils;

import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TopArticleCountInfo implements IJsonSerializable, Serializable {

    String mChannelId;
    int mTopCount;

    public TopArticleCountInfo() {
    }

    public TopArticleCountInfo(String channelId, int count) {
        mChannelId = channelId;
        mTopCount = count;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    public int getTopCount() {
        return mTopCount;
    }

    public void setTopCount(int topCount) {
        this.mTopCount = topCount;
    }

    @Override
    public String toString() {
        return "TopArticleInfo{" +
                "mChannelId='" + mChannelId + '\'' +
                ", mTopCount=" + mTopCount +
                '}';
    }

    @Override
    public void parseJson(String jsonStr) throws JSONException {
        // A null or malformed string makes the JSONObject constructor throw JSONException to the
        // caller, whereas the object overload returns quietly on null.
        parseJson(new JSONObject(jsonStr));
    }

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // Missing keys do not fail: they give an empty channel id and a count of 0.
        setChannelId(jsonObject.optString("channelId"));
        setTopCount(jsonObject.optInt("topCount"));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject obj = new JSONObject();
        // org.json drops a key put with a null value, so a null channel id is left out here and
        // parses back as an empty string.
        obj.put("channelId",mChannelId);
        obj.put("topCount",mTopCount);
        return obj;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJsonObject().toString();
    }
}
