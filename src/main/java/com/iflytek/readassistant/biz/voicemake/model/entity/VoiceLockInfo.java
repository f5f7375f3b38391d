/*
 * Stores one user's voice-lock settings, keyed by user id, and converts them to and from org.json
 * objects so VoiceLockInfoManager can persist a whole list of them as one JSON string.
 * fromJsonString and toJsonString are thin wrappers over the object forms. The JSON keys match the
 * field names exactly, so renaming a key stops previously stored entries from being read back.
 */
package com.iflytek.readassistant.biz.voicemake.model.entity;

import java.io.Serializable;

import com.iflytek.ys.core.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户声音锁信息实体类
 */

public class VoiceLockInfo implements JsonModel, Serializable {

    /**
     * Match key: VoiceLockInfoManager finds, replaces and removes entries by comparing this value
     * with equals.
     */
    private String userId;
    private boolean voiceLockOpen;
    private String voiceLockPassword;
    /**
     * Set from System.currentTimeMillis() by VoiceLockRepositoryImpl.updateVoiceHintTime.
     */
    private long voiceHintTime;

    public VoiceLockInfo() {
        super();
    }

    public VoiceLockInfo(String userId, boolean voiceLockOpen, String voicePassword, long voiceHintTime) {
        this.userId = userId;
        this.voiceLockOpen = voiceLockOpen;
        this.voiceLockPassword = voicePassword;
        this.voiceHintTime = voiceHintTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getVoiceLockOpen() {
        return voiceLockOpen;
    }

    public void setVoiceLockOpen(boolean voiceLock) {
        this.voiceLockOpen = voiceLock;
    }

    public String getVoiceLockPassword() {
        return voiceLockPassword;
    }

    public void setVoiceLockPassword(String voiceLockPassword) {
        this.voiceLockPassword = voiceLockPassword;
    }

    public long getVoiceHintTime() {
        return voiceHintTime;
    }

    public void setVoiceHintTime(long voiceHintTime) {
        this.voiceHintTime = voiceHintTime;
    }

    @Override
    public void fromJsonString(String json) throws JSONException {
        fromJsonObject(new JSONObject(json));
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // A null object leaves every field unchanged, and missing keys fall back to the org.json
        // opt defaults instead of throwing, so an incomplete stored entry still loads.
        if (jsonObject == null) {
            return;
        }

        setUserId(jsonObject.optString("userId"));
        setVoiceLockOpen(jsonObject.optBoolean("voiceLockOpen"));
        setVoiceLockPassword(jsonObject.optString("voiceLockPassword"));
        setVoiceHintTime(jsonObject.optLong("voiceHintTime"));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("voiceLockOpen", voiceLockOpen);
        jsonObject.put("voiceLockPassword", voiceLockPassword);
        jsonObject.put("voiceHintTime", voiceHintTime);
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJsonObject().toString();
    }

    @Override
    public String toString() {
        // The labels here differ from the JSON keys, so this text cannot be fed back into
        // fromJsonString.
        return "VoiceLockInfo{" +
                "mUserId='" + userId + '\'' +
                ", mVoiceLockOpen=" + voiceLockOpen +
                ", mVoicePassword='" + voiceLockPassword + '\'' +
                ", mVoiceHintTime=" + voiceHintTime +
                '}';
    }
}
