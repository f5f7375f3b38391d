/*
 * Describes one music track, local or online, and maps it to and from JSON: fromJsonString parses
 * text into fromJsonObject, which fills the fields with opt* defaults, and toJsonObject writes
 * them back under the same keys. The preloaded flag lives only in memory, because neither
 * direction reads or writes it. clone and copy both return a shallow copy.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.json.JsonModel;

/**
 * 音乐信息
 *
 */
public class MusicInfo implements JsonModel, Serializable, Cloneable {
    /**
     * Key names shared by both JSON directions; the local flag travels under is_local.
     */
    private static final String MUSIC_ID_KEY = "music_id";
    private static final String NAME_KEY = "name";
    private static final String PATH_KEY = "path";
    private static final String IS_LOCAL_KEY = "is_local";
    private static final String AUDIO_URL_KEY = "audio_url";
    private static final String SIZE_KEY = "size";
    private String musicId;// 音乐ID
    private String name;// 音乐名称
    private String path;// 音乐路径
    private boolean preloaded;// 是否已经提前加载了
    private boolean local;// true –本地/ false-线上
    private String audioUrl;// 音乐线上下载路径
    private long size;// 音乐文件大小

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so clone never throws CloneNotSupportedException to its caller.
        return this.copy();
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public void fromJsonString(String jsonString)
            throws JSONException {
        fromJsonObject(new JSONObject(jsonString));
    }


    @Override
    public void fromJsonObject(JSONObject jsonObject)
            throws JSONException {
        // A null object leaves every field unchanged.
        if (jsonObject == null) {
            return;
        }

        setMusicId(jsonObject.optString(MUSIC_ID_KEY));
        setName(jsonObject.optString(NAME_KEY));
        setPath(jsonObject.optString(PATH_KEY));
        // A missing is_local reads as false (online), and a missing size reads as 0.
        setLocal(jsonObject.optBoolean(IS_LOCAL_KEY));
        setAudioUrl(jsonObject.optString(AUDIO_URL_KEY));
        setSize(jsonObject.optLong(SIZE_KEY));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(MUSIC_ID_KEY, musicId);
        json.put(NAME_KEY, name);
        json.put(PATH_KEY, path);
        json.put(AUDIO_URL_KEY, audioUrl);
        json.put(SIZE_KEY, size);
        json.put(IS_LOCAL_KEY, local);
        return json;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject json = toJsonObject();
        return json != null ? json.toString()
                : null;
    }

    /**
     * 克隆一份自己数据（浅克隆）
     */
    public MusicInfo copy() {
        try {
            // Copies every field, preloaded included; the strings are shared, not duplicated.
            return (MusicInfo) super.clone();
        } catch (Exception e) {
            // The fallback copies the same seven fields by hand, so the result matches what
            // super.clone would give.
            MusicInfo o = new MusicInfo();
            o.musicId = musicId;
            o.name = name;
            o.path = path;
            o.preloaded = preloaded;
            o.local = local;
            o.audioUrl = audioUrl;
            o.size = size;
            return o;
        }
    }
}
