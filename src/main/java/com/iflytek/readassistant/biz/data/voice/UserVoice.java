/*
 * Holds one of the user's speaker voices, with its status, type, activity details and whether it
 * may be modified or deleted, and converts it to and from JSON. Identity rests on speakerInfo
 * alone: two voices with equal speaker info are equal whatever their other fields, so hash-based
 * collections and equals-based lookups treat them as one.
 */
package com.iflytek.readassistant.biz.data.voice;

import com.iflytek.readassistant.biz.data.voice.model.ActivityInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.json.JsonModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户发音人类
 */

public class UserVoice implements JsonModel, Serializable {
    private SpeakerInfo speakerInfo;// 发音人信息

    private int status; // 状态

    /**
     * Starts as "1"; fromJsonObject overwrites it with optString, so a missing key replaces it
     * with the optString default.
     */
    private String type = "1"; // 发音人类型

    private ActivityInfo activityInfo;//发音人活动信息

    private boolean canModify; // 是否可以修改发音人
    private boolean canDelete; // 是否可以删除发音人

    public SpeakerInfo getSpeakerInfo() {
        return speakerInfo;
    }

    public void setSpeakerInfo(SpeakerInfo speakerInfo) {
        this.speakerInfo = speakerInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public boolean isCanModify() {
        return canModify;
    }

    public void setCanModify(boolean canModify) {
        this.canModify = canModify;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * Compares speakerInfo only; status, type, activity and flags are ignored, and two voices both
     * lacking speakerInfo are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        UserVoice userVoice = (UserVoice) o;
        if (speakerInfo != null) {
            return speakerInfo.equals(userVoice.speakerInfo);
        }
        return userVoice.speakerInfo == null;
    }

    /**
     * Derived from speakerInfo alone to stay consistent with equals; a null speakerInfo hashes to
     * 0.
     */
    @Override
    public int hashCode() {
        return (speakerInfo != null ? speakerInfo.hashCode() : 0);
    }

    @Override
    public void fromJsonString(String json) throws JSONException {
        fromJsonObject(new JSONObject(json));
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // speakerInfo is always replaced by a new SpeakerInfo, filled from whatever optJSONObject
        // returns, which is null when the key is missing or not an object.
        JSONObject speakerJsonObject = jsonObject.optJSONObject("speakerInfo");
        SpeakerInfo speakerInfo = new SpeakerInfo();
        speakerInfo.fromJsonObject(speakerJsonObject);
        setSpeakerInfo(speakerInfo);

        // Missing keys fall back to the opt defaults: 0 for status and false for both flags.
        setStatus(jsonObject.optInt("status"));
        setType(jsonObject.optString("type"));
        setCanModify(jsonObject.optBoolean("canModify"));
        setCanDelete(jsonObject.optBoolean("canDelete"));

        // activityInfo is set only when present, so parsing into an existing instance keeps its
        // previous activityInfo when the key is absent.
        JSONObject activityJsonObject = jsonObject.optJSONObject("activityInfo");
        if (activityJsonObject != null) {
            ActivityInfo activityInfo = new ActivityInfo();
            activityInfo.fromJsonObject(activityJsonObject);
            setActivityInfo(activityInfo);
        }
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        final JSONObject json = new JSONObject();
        // Requires speakerInfo to be non-null; activityInfo is left out when null, which
        // fromJsonObject reads back as absent.
        json.put("speakerInfo", speakerInfo.toJsonObject());
        json.put("status", status);
        json.put("type", type);
        json.put("canModify", canModify);
        json.put("canDelete", canDelete);
        if (activityInfo != null) {
            json.put("activityInfo", activityInfo.toJsonObject());
        }
        return json;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJsonObject().toString();
    }

    @Override
    public String toString() {
        return "UserVoice{" +
                "speakerInfo=" + speakerInfo +
                ", status=" + status +
                ", type='" + type + '\'' +
                ", activityInfo=" + activityInfo +
                ", canModify=" + canModify +
                ", canDelete=" + canDelete +
                '}';
    }
}
