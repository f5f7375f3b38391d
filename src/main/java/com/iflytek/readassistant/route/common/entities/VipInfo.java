/*
 * Holds a user's membership record and converts it to and from JSON through the JsonModel methods.
 * fromJsonString skips empty text and otherwise passes a parsed object to fromJsonObject, and
 * toJsonObject writes all seventeen fields under keys that match their names. Parsing is lenient
 * for the first six keys and strict for the remaining eleven. equals and hashCode identify a
 * record by vipId alone. All fields are public, so code can change them without the setters.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.json.JsonModel;

public final class VipInfo implements JsonModel, Serializable {
	public void setSubscribe(boolean subscribe) {
		this.subscribe = subscribe;
	}
	/**
	 * The only value equals and hashCode look at.
	 */
	public String vipId;// 会员id
	public int status;
	public long validEtm;
	public String type;
	public String rightId;
	public String name;
	public String vipType;
	public boolean subscribe;
	public int shareWordNum;
	public boolean removead;
	public int  editWordNum ;
	public long listenTime ;
	public String vcnDesc;
	public int ttsVcnCount;
	public int listenItemCount ;
	public String honorIdent;
	public int ocrNum;

	public String getVipId() {
		return vipId;
	}

	public void setVipId(String vipId) {
		this.vipId = vipId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getValidEtm() {
		return validEtm;
	}

	public void setValidEtm(long validEtm) {
		this.validEtm = validEtm;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRightId() {
		return rightId;
	}

	public void setRightId(String rightId) {
		this.rightId = rightId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVipType() {
		return vipType;
	}

	public void setVipType(String vipType) {
		this.vipType = vipType;
	}

	public boolean isSubscribe() {
		return subscribe;
	}

	public int getShareWordNum() {
		return shareWordNum;
	}

	public void setShareWordNum(int shareWordNum) {
		this.shareWordNum = shareWordNum;
	}

	public boolean isRemovead() {
		return removead;
	}

	public void setRemovead(boolean removead) {
		this.removead = removead;
	}

	public int getEditWordNum() {
		return editWordNum;
	}

	public void setEditWordNum(int editWordNum) {
		this.editWordNum = editWordNum;
	}

	public long getListenTime() {
		return listenTime;
	}

	public void setListenTime(long listenTime) {
		this.listenTime = listenTime;
	}

	public String getVcnDesc() {
		return vcnDesc;
	}

	public void setVcnDesc(String vcnDesc) {
		this.vcnDesc = vcnDesc;
	}

	public int getTtsVcnCount() {
		return ttsVcnCount;
	}

	public void setTtsVcnCount(int ttsVcnCount) {
		this.ttsVcnCount = ttsVcnCount;
	}

	public int getListenItemCount() {
		return listenItemCount;
	}

	public void setListenItemCount(int listenItemCount) {
		this.listenItemCount = listenItemCount;
	}

	public String getHonorIdent() {
		return honorIdent;
	}

	public void setHonorIdent(String honorIdent) {
		this.honorIdent = honorIdent;
	}

	public int getOcrNum() {
		return ocrNum;
	}

	public void setOcrNum(int ocrNum) {
		this.ocrNum = ocrNum;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// Two records with a null vipId compare equal, and hashCode returns 0 for them, so the two
		// methods stay consistent.
		VipInfo vipInfo = (VipInfo) o;
		// 会员id相同就认为是同一个会员
		return vipId != null ? vipId.equals(vipInfo.vipId) : vipInfo.vipId == null;
	}

	@Override
	public int hashCode() {
		return vipId != null ? vipId.hashCode() : 0;
	}

	@Override
	public void fromJsonString(String jsonString) throws JSONException {
		// When StringUtils2.isEmpty accepts the text, parsing is skipped and the fields keep their
		// values.
		if (StringUtils2.isEmpty(jsonString)) {
			return;
		}

		fromJsonObject(new JSONObject(jsonString));
	}

	@Override
	public void fromJsonObject(JSONObject jsonObject) throws JSONException {
		// A null object leaves every field unchanged.
		if (jsonObject == null) {
			return;
		}

		// vipId through name are read with opt*, so missing keys give empty strings or 0.
		setVipId(jsonObject.optString("vipId"));
		setStatus(jsonObject.optInt("status"));
		setValidEtm(jsonObject.optLong("validEtm"));
		setType(jsonObject.optString("type"));
		setRightId(jsonObject.optString("rightId"));
		setName(jsonObject.optString("name"));
		// From here on, get* reads are used: a missing key, or a value that can't be coerced,
		// throws JSONException after the earlier fields are already set. For example, input
		// holding only vipId "v1" sets vipId and then throws here.
		setVipType(jsonObject.getString("vipType"));
		setSubscribe(jsonObject.getBoolean("subscribe"));
		setShareWordNum(jsonObject.getInt("shareWordNum"));
		setRemovead(jsonObject.getBoolean("removead"));
		setEditWordNum(jsonObject.getInt("editWordNum"));
		setListenTime(jsonObject.getLong("listenTime"));
		setVcnDesc(jsonObject.getString("vcnDesc"));
		setTtsVcnCount(jsonObject.getInt("ttsVcnCount"));
		setListenItemCount(jsonObject.getInt("listenItemCount"));
		setHonorIdent(jsonObject.getString("honorIdent"));
		setOcrNum(jsonObject.getInt("ocrNum"));

	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		// This output reads back through fromJsonObject only if vipType, vcnDesc and honorIdent
		// are non-null, because put drops null values and those keys are read with getString.
		JSONObject json = new JSONObject();
		json.put("vipId", getVipId());
		json.put("status", getStatus());
		json.put("validEtm", getValidEtm());
		json.put("type", getType());
		json.put("rightId", getRightId());
		json.put("name", getName());
		json.put("vipType", getVipType());
		json.put("subscribe", isSubscribe());
		json.put("shareWordNum", getShareWordNum());
		json.put("removead", isRemovead());
		json.put("editWordNum", getEditWordNum());
		json.put("listenTime", getListenTime());
		json.put("vcnDesc", getVcnDesc());
		json.put("ttsVcnCount", getTtsVcnCount());
		json.put("listenItemCount", getListenItemCount());
		json.put("honorIdent", getHonorIdent());
		json.put("ocrNum", getOcrNum());
		return json;
	}

	@Override
	public String toJsonString() throws JSONException {
		JSONObject json = toJsonObject();
		// toJsonObject always returns a new object, so the null branch is not taken.
		return json != null ? json.toString() : null;
	}

	@Override
	public String toString() {
		return "VipInfo{" +
				"vipId='" + vipId + '\'' +
				", status=" + status +
				", validEtm=" + validEtm +
				", type='" + type + '\'' +
				", rightId='" + rightId + '\'' +
				", name='" + name + '\'' +
				", vipType='" + vipType + '\'' +
				", subscribe=" + subscribe +
				", 分享字数限制shareWordNum=" + shareWordNum +
				", removead=" + removead +
				", 编辑字数限制editWordNum=" + editWordNum +
				", 收听时长listenTime=" + listenTime +
				", vcnDesc='" + vcnDesc + '\'' +
				", 個人主播數量ttsVcnCount=" + ttsVcnCount +
				", 收藏數量listenItemCount=" + listenItemCount +
				", honorIdent='" + honorIdent + '\'' +
				", ocrNum=" + ocrNum +
				'}';
	}

}
