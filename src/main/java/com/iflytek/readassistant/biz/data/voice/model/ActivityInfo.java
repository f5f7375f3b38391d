/*
 * Describes an activity attached to a speaker voice, namely its id, link, status, type and label,
 * with public fields, accessors and JSON conversion. Equality and hashing use activityId only.
 */
package com.iflytek.readassistant.biz.data.voice.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.json.JsonModel;

/**
 * 发音人活动信息
 */
public class ActivityInfo implements JsonModel, Serializable {

    /**
     * 活动id
     */
    public String activityId;

    /**
     * 活动连接
     */
    public String url;

    /**
     * 活动状态
     */
    public int status;

    /**
     * 表示活动类型
     */
    public String type;

    /**
     * 活动文案
     */
    public String label;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Two activities with the same id are equal whatever their other fields; two with null ids are
     * also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ActivityInfo that = (ActivityInfo) o;
        if (activityId != null) {
            return activityId.equals(that.activityId);
        }
        return that.activityId == null;
    }

    @Override
    public int hashCode() {
        // Hashes activityId alone so equal objects hash alike; a null id gives 0.
        return (activityId != null ? activityId.hashCode() : 0);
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
        // Every field is overwritten: a string missing from the JSON gets the optString default
        // instead of staying null, and a missing status becomes 0.
        setActivityId(jsonObject.optString("activityId"));
        setUrl(jsonObject.optString("url"));
        setType(jsonObject.optString("type"));
        setStatus(jsonObject.optInt("status"));
        setLabel(jsonObject.optString("label"));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key, so null string fields are left out of
        // the output.
        json.put("activityId", activityId);
        json.put("url", url);
        json.put("type", type);
        json.put("status", status);
        json.put("label", label);
        return json;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject jsonObject = toJsonObject();
        // toJsonObject here always returns a new object, so the string form is produced in
        // practice.
        return jsonObject != null ? jsonObject.toString() : null;
    }

    @Override
    public String toString() {
        return "ActivityInfo{" +
                "activityId='" + activityId + '\'' +
                ", url='" + url + '\'' +
                ", status=" + status +
                ", type='" + type + '\'' +
                ", label='" + label + '\'' +
                '}';
    }

}
