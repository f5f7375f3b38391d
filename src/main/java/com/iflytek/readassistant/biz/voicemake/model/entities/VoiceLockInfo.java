/*
 * Carries one user's voice lock settings and converts them to and from JSON. These are the user
 * id, whether the lock is on, the voice passphrase and a hint time. parseJson and toJsonObject use
 * the same four keys, so an object written out reads back into the same fields. The no-argument
 * constructor leaves the strings null, the flag false and the time 0 until setters or parseJson
 * fill them.
 */
package com.iflytek.readassistant.biz.voicemake.model.entities;

import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *声音锁信息
 */
public class VoiceLockInfo implements IJsonSerializable, Serializable{
    //用户id
    private String mUserId;
    //声音锁状态
    private boolean mVoiceLockOpen;
    //声音口令
    private String mVoicePassword;
    //声音提示时间
    private long mVoiceHintTime;

    public VoiceLockInfo(String userId, boolean isLockOpen, String voicePassword, long voiceHintTime) {
        mUserId = userId;
        mVoiceLockOpen = isLockOpen;
        mVoicePassword = voicePassword;
        mVoiceHintTime = voiceHintTime;
    }

    public VoiceLockInfo() {
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public boolean isVoiceLockOpen() {
        return mVoiceLockOpen;
    }

    public void setVoiceLockOpen(boolean voiceLockOpen) {
        mVoiceLockOpen = voiceLockOpen;
    }

    public String getVoicePassword() {
        return mVoicePassword;
    }

    public void setVoicePassword(String voicePassword) {
        mVoicePassword = voicePassword;
    }

    public long getVoiceHintTime() {
        return mVoiceHintTime;
    }

    public void setVoiceHintTime(long voiceHintTime) {
        mVoiceHintTime = voiceHintTime;
    }

    @Override
    public void parseJson(String jsonString) throws JSONException {
        // Throws JSONException if the text is not a valid JSON object, before any field is
        // changed.
        parseJson(new JSONObject(jsonString));
    }

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        // A null object leaves every current field as it was rather than resetting it.
        if (jsonObject == null){
            return;
        }
        // Missing keys take the opt defaults, so {"userId":"u1"} gives lock false, password "" and
        // hint time 0.
        setUserId(jsonObject.optString("userId"));
        setVoiceLockOpen(jsonObject.optBoolean("voiceLockOpen"));
        setVoicePassword(jsonObject.optString("voiceLockPassword"));
        setVoiceHintTime(jsonObject.optLong("voiceHintTime"));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // org.json removes a key whose value is null, so a null id or password is left out and
        // reads back as an empty string.
        jsonObject.put("userId",mUserId);
        jsonObject.put("voiceLockOpen",mVoiceLockOpen);
        jsonObject.put("voiceLockPassword",mVoicePassword);
        jsonObject.put("voiceHintTime", mVoiceHintTime);
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJsonObject().toString();
    }

    @Override
    public String toString() {
        return "VoiceLockInfo{" +
                "mUserId='" + mUserId + '\'' +
                ", mVoiceLockOpen=" + mVoiceLockOpen +
                ", mVoicePassword='" + mVoicePassword + '\'' +
                ", mVoiceHintTime=" + mVoiceHintTime +
                '}';
    }
}
