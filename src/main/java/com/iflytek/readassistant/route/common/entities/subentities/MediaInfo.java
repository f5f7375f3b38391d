/*
 * Holds the URL, play time, width, height and bit value of one media item in a news entry, and
 * converts them to and from JSON. parseJson and toJsonObject use the same five keys, so a parsed
 * object writes back the same fields.
 */
package com.iflytek.readassistant.route.common.entities.subentities;

import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 处理新闻item中的媒体信息（图片/视频等）
 */
public class MediaInfo implements IJsonSerializable, Serializable {

    /**
     * parseJson and toJsonObject share these keys, so renaming one changes both reading and
     * writing.
     */
    private static final String URL = "url";
    private static final String PLAY_TIME = "play_time";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String BIT = "bit";

    private String mUrl;

    private int mPlayTime;

    private int mWidth;

    private int mHeight;

    private String mBit;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public int getPlayTime() {
        return mPlayTime;
    }

    public void setPlayTime(int playTime) {
        this.mPlayTime = playTime;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public String getBit() {
        return mBit;
    }

    public void setBit(String bit) {
        this.mBit = bit;
    }

    @Override
    public void parseJson(String jsonString) throws JSONException {
        // Empty or malformed input makes the JSONObject constructor throw JSONException, and the
        // fields stay as they were.
        JSONObject object = new JSONObject(jsonString);
        parseJson(object);
    }

    @Override
    public void parseJson(JSONObject object) throws JSONException {
        // A null object returns without changing any field.
        if (null == object) {
            return;
        }
        // Missing numeric keys read as 0 and missing text keys as an empty string, and both
        // overwrite any earlier values.
        setUrl(object.optString(URL));
        setPlayTime(object.optInt(PLAY_TIME));
        setWidth(object.optInt(WIDTH));
        setHeight(object.optInt(HEIGHT));
        setBit(object.optString(BIT));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject object = new JSONObject();
        // put leaves out a null URL or bit, so after parsing that field reads back as an empty
        // string.
        object.put(URL, mUrl);
        object.put(PLAY_TIME, mPlayTime);
        object.put(WIDTH, mWidth);
        object.put(HEIGHT, mHeight);
        object.put(BIT, mBit);
        return object;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject object = toJsonObject();
        if (null != object) {
            return object.toString();
        }
        return null;
    }

    @Override
    public String toString() {
        return "MediaInfo{" +
            "mUrl='" + mUrl + '\'' +
            ", mPlayTime=" + mPlayTime +
            ", mWidth=" + mWidth +
            ", mHeight=" + mHeight +
            ", mBit='" + mBit + '\'' +
            '}';
    }
}
