/*
 * Describes one voice available to the user: its speaker details, a status code, a type string,
 * optional activity details and whether the voice may be modified or deleted. It converts to and
 * from org.json objects, building SpeakerInfo and ActivityInfo children from nested objects.
 * Equality and hashing depend only on speakerInfo, so two voices with the same speaker compare
 * equal whatever their status or flags.
 */
package com.iflytek.readassistant.biz.data.entities;

import com.iflytek.readassistant.biz.data.entities.subentities.ActivityInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.json.IJsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户声音信息
 */
public class UserVoice implements IJsonSerializable, Serializable{
	
	private SpeakerInfo speakerInfo;
	
	/**
	 * 状态
	 */
	private int status;
	
	/**
	 * 类型，默认为"1"
	 */
	private String type = "1";
	
	/**
	 * 活动信息
	 */
	private ActivityInfo activityInfo;
	
	/**
	 * 是否可修改
	 * false：不能对该声音进行修改
	 * true：可对该声音进行修改
	 */
	private boolean canModify;
	
	/**
	 * 是否可删除
	 * false：不能删除该音色
	 * true：可删除该音色
	 */
	private boolean canDelete;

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

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		UserVoice userVoice = (UserVoice) o;

		// Delegates to SpeakerInfo.equals and treats two null speakers as equal. hashCode below
		// uses the same field, so the two stay consistent.
		return speakerInfo != null ? speakerInfo.equals(userVoice.speakerInfo) : userVoice.speakerInfo == null;

	}

	@Override
	public int hashCode() {
		return speakerInfo != null ? speakerInfo.hashCode() : 0;
	}

	@Override
	public void parseJson(String jsonStr) throws JSONException {
		parseJson(new JSONObject(jsonStr));
	}

	@Override
	public void parseJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return;
		}
		
		// A SpeakerInfo is always created and set, even when the key is missing and optJSONObject
		// passes it null.
		JSONObject speakerInfoJson = jsonObject.optJSONObject("speakerInfo");
		SpeakerInfo speakerInfo = new SpeakerInfo();
		speakerInfo.parseJson(speakerInfoJson);
		setSpeakerInfo(speakerInfo);
		
		// A missing status becomes 0 and missing flags become false.
		setStatus(jsonObject.optInt("status"));
		// optString returns an empty string for a missing key, so parsing replaces the default
		// type "1" with "" rather than keeping it.
		setType(jsonObject.optString("type"));
		setCanModify(jsonObject.optBoolean("canModify"));
		setCanDelete(jsonObject.optBoolean("canDelete"));
		
		// Activity info is optional: it is set only when present, otherwise any earlier value is
		// kept.
		JSONObject activityInfoJson = jsonObject.optJSONObject("activityInfo");
		if(activityInfoJson != null){
			ActivityInfo activityInfo = new ActivityInfo();
			activityInfo.parseJson(activityInfoJson);
			setActivityInfo(activityInfo);
		}
		
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		
		// speakerInfo is dereferenced without a null check, so it must be set before calling;
		// parseJson always sets it.
		jsonObject.put("speakerInfo", this.getSpeakerInfo().toJsonObject());
		jsonObject.put("status", this.getStatus());
		jsonObject.put("type", this.getType());
		jsonObject.put("canModify", this.isCanModify());
		jsonObject.put("canDelete", this.isCanDelete());

		// Activity info is written only when set.
		if(activityInfo != null){
			jsonObject.put("activityInfo",activityInfo.toJsonObject());
		}

		return jsonObject;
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
