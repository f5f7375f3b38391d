/*
 * Holds one activity entry (id, url, status, type, label) and converts it to and from org.json
 * through IJsonSerializable. Identity rests on activityId alone, so equals and hashCode ignore the
 * other four fields.
 */
package com.iflytek.readassistant.biz.data.entities.subentities;

import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityInfo implements IJsonSerializable, Serializable {

	public String activityId;
	public String url;
	public int status;
	public String type;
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

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ActivityInfo that = (ActivityInfo) o;

		// Two entries with the same activityId are equal even if url, status, type or label
		// differ, and two entries with null ids are also equal.
		return activityId != null ? activityId.equals(that.activityId)
				: that.activityId == null;

	}

	@Override
	public int hashCode() {
		// Kept in step with equals: a null id hashes to 0, and any other id hashes to the id's own
		// hash.
		return activityId != null ? activityId.hashCode() : 0;
	}

	@Override
	public void parseJson(String jsonString) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		parseJson(jsonObject);
	}

	@Override
	public void parseJson(JSONObject jsonObject) throws JSONException {
		// A null object leaves every field as it was.
		if (jsonObject == null) {
			return;
		}

		// For a missing key, optString yields an empty string and optInt yields 0, so absent
		// fields overwrite earlier values rather than keeping them.
		setActivityId(jsonObject.optString("activityId"));
		setUrl(jsonObject.optString("url"));
		setType(jsonObject.optString("type"));
		setStatus(jsonObject.optInt("status"));
		setLabel(jsonObject.optString("label"));

	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// JSONObject.put drops the key for a null value, so a null field is left out and reads
		// back through parseJson as an empty string.
		jsonObject.put("activityId", activityId);
		jsonObject.put("url", url);
		jsonObject.put("type", type);
		jsonObject.put("status", status);
		jsonObject.put("label", label);

		return jsonObject;
	}

	@Override
	public String toJsonString() throws JSONException {
		JSONObject jsonObject = toJsonObject();
		if (jsonObject != null) {
			return jsonObject.toString();
		}
		return null;
	}

	@Override
	public String toString() {
		return "ActivityInfo{" + "activityId='" + activityId + '\'' + ", url='"
				+ url + '\'' + ", status=" + status + ", type='" + type + '\''
				+ ", label='" + label + '\'' + '}';
	}
}
