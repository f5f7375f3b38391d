/*
 * Holds one background music entry (id, name, local path, download URL, size, and local and
 * selected flags) and converts it to and from JSON. parseJson fills the fields from a JSON object,
 * and toJsonObject and toJsonString write them back under the same six keys. The selected flag is
 * never written or read as JSON, so it lives only in memory, though clone does copy it.
 */
package com.iflytek.readassistant.route.common.entities;

import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 背景音乐信息
 */
public class BgMusicInfo implements IJsonSerializable, Serializable, Cloneable{

    private String mMusicId;//背景音乐 id
    private String mMusicName;//背景音乐名称
    private String mMusicPath;//背景音乐存储路径
    private String mAudioUrl;//背景音乐下载地址
    private long mSize;// 背景音乐文件大小
    /**
     * Not part of the JSON form, so parsing into an instance leaves this flag as it was.
     */
    private boolean mIsChoose;//true 选中，false 取消选中
    private boolean mIsLocal;//true 本地音乐，false 音乐列表

    /**
     * These keys are shared by parseJson and toJsonObject, so renaming one breaks reading JSON
     * written earlier.
     */
    private static final String MUSIC_ID = "music_id";
    private static final String NAME = "name";
    private static final String PATH = "path";
    private static final String IS_LOCAL = "is_local";
    private static final String AUDIO_URL = "audio_url";
    private static final String SIZE = "size";

    public String getMusicId() {
        return mMusicId;
    }

    public void setMusicId(String musicId) {
        this.mMusicId = musicId;
    }

    public String getMusicName() {
        return mMusicName;
    }

    public void setMusicName(String musicName) {
        this.mMusicName = musicName;
    }

    public String getMusicPath() {
        return mMusicPath;
    }

    public void setMusicPath(String musicPath) {
        this.mMusicPath = musicPath;
    }

    public boolean isChoose() {
        return mIsChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.mIsChoose = isChoose;
    }

    public boolean isLocal() {
        return mIsLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.mIsLocal = isLocal;
    }

    public String getAudioUrl() {
        return mAudioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.mAudioUrl = audioUrl;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        this.mSize = size;
    }

    @Override
    public void parseJson(String json) throws JSONException {
        // Throws JSONException when the text is not a valid JSON object.
        parseJson(new JSONObject(json));
    }

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        // A null object leaves every field unchanged instead of resetting it.
        if (null == jsonObject) {
            return;
        }

        // Missing keys fall back to the opt defaults of empty string, false or 0, so an absent
        // path reads back as an empty string, not null.
        setMusicId(jsonObject.optString(MUSIC_ID));
        setMusicName(jsonObject.optString(NAME));
        setMusicPath(jsonObject.optString(PATH));
        setIsLocal(jsonObject.optBoolean(IS_LOCAL));
        setAudioUrl(jsonObject.optString(AUDIO_URL));
        setSize(jsonObject.optLong(SIZE));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // org.json drops a key whose value is null, so a null id or path is left out here and
        // later parses back as an empty string.
        jsonObject.put(MUSIC_ID, mMusicId);
        jsonObject.put(NAME, mMusicName);
        jsonObject.put(PATH, mMusicPath);
        jsonObject.put(AUDIO_URL, mAudioUrl);
        jsonObject.put(SIZE, mSize);
        jsonObject.put(IS_LOCAL, mIsLocal);
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject jsonObject = toJsonObject();

        return null == jsonObject ? null : jsonObject.toString();
    }

    @Override
    public BgMusicInfo clone() {
        try {
            // A shallow copy is enough because every field is a String or a primitive.
            return (BgMusicInfo) super.clone();
        }catch (Exception e){
            // The hand-built copy must set every field, including the selected flag, to match what
            // super.clone returns.
            BgMusicInfo info = new BgMusicInfo();
            info.setMusicId(mMusicId);
            info.setMusicName(mMusicName);
            info.setMusicPath(mMusicPath);
            info.setIsChoose(mIsChoose);
            info.setIsLocal(mIsLocal);
            info.setAudioUrl(mAudioUrl);
            info.setSize(mSize);
            return info;
        }
    }
}
