/*
 * Holds a user's account and profile data. parseUserInfo builds it from an XML response, and the
 * JsonModel methods move it to and from JSON. The XML path reads username, nickname, figureurl,
 * userid, sid and resourceId from the first userinfo element, while the JSON path uses its own key
 * names, such as id and userPic. equals and hashCode compare by userId alone.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.json.JsonModel;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

/**
 * 用戶信息
 *
 */
public final class UserInfo implements JsonModel, Serializable {
	private String userId;// 用戶id
	private String userName;
	private String nickName;
	private String userPic;
	private String signature;
	/**
	 * Stored as a float; two setCoinNum overloads exist, and Java picks the int one for int
	 * arguments.
	 */
	private float coinNum;//用户安语币信息
	private String sId;
	private String resourceId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserPic() {
		return userPic;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public float getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(float coinNum) {
		this.coinNum = coinNum;
	}

	public String getSId() {
		return sId;
	}

	public void setSId(String sId) {
		this.sId = sId;
	}

	/**
	 * The int is widened to float, which keeps only 24 bits of precision: 16777217 is stored as
	 * 16777216.
	 */
	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		// Two users whose userId is null count as equal, and hashCode gives 0 for them, which
		// keeps the two methods consistent.
		UserInfo userInfo = (UserInfo) o;

		// userId相同就认为是同一个用户
		return userId != null ? userId.equals(userInfo.userId) : userInfo.userId == null;

	}

	@Override
	public int hashCode() {
		return userId != null ? userId.hashCode() : 0;
	}

	@Override
	public String toString() {
		return "UserInfo{" +
				"mUserId='" + userId + '\'' +
				", mUserName='" + userName + '\'' +
				", mNickName='" + nickName + '\'' +
				", mUserPic='" + userPic + '\'' +
				", mSignature='" + signature + '\'' +
				", mCoinNum=" + coinNum +
				", mSId='" + sId + '\'' +
				", mResourceId='" + resourceId + '\'' +
				'}';
	}


	/**
	 * Any exception raised while walking the elements is caught and null is returned, so a caller
	 * gets either a user with all six values read or null; signature and coinNum are never set
	 * here.
	 */
	public static UserInfo parseUserInfo(XmlDocument xml) {
		try {
			UserInfo userInfo = new UserInfo();
			XmlElement rootElem = xml.getRoot();
			// Only the first userinfo child is read, and the same holds for each nested element;
			// any later siblings are ignored.
			XmlElement detailElem = rootElem.getChildren("userinfo").get(0);
			userInfo.setUserName(detailElem.getChildren("username").get(0).getValue());
			userInfo.setNickName(detailElem.getChildren("nickname").get(0).getValue());
			userInfo.setUserPic(detailElem.getChildren("figureurl").get(0).getValue());
			userInfo.setUserId(detailElem.getChildren("userid").get(0).getValue());
			userInfo.setSId(detailElem.getChildren("sid").get(0).getValue());
			userInfo.setResourceId(detailElem.getChildren("resourceId").get(0).getValue());
			return userInfo;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void fromJsonString(String jsonString) throws JSONException {
		// When StringUtils2.isEmpty accepts the text, no parse is tried and the fields stay as
		// they were.
		if (StringUtils2.isEmpty(jsonString)) {
			return;
		}
		fromJsonObject(new JSONObject(jsonString));
	}

	@Override
	public void fromJsonObject(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return;
		}

		// JSON keys differ from the XML element names: id instead of userid, and userPic instead
		// of figureurl.
		setUserId(jsonObject.optString("id"));
		setSId(jsonObject.optString("sid"));
		setUserName(jsonObject.optString("username"));
		setNickName(jsonObject.optString("nickName"));
		setUserPic(jsonObject.optString("userPic"));
		setSignature(jsonObject.optString("signature"));
		// A missing or non-numeric coinNum comes back from optDouble as 0.
		setCoinNum((float) jsonObject.optDouble("coinNum", 0));
		setResourceId(jsonObject.optString("resourceId"));
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject json = new JSONObject();
		// put drops keys whose value is null, so unset string fields are left out and come back as
		// empty strings through optString.
		json.put("id", getUserId());
		json.put("sid", getSId());
		json.put("username", getUserName());
		json.put("nickName", getNickName());
		json.put("userPic", getUserPic());
		json.put("signature", getSignature());
		json.put("coinNum", getCoinNum());
		json.put("resourceId", getResourceId());
		return json;
	}

	@Override
	public String toJsonString() throws JSONException {
		JSONObject json = toJsonObject();
		return json != null ? json.toString() : null;
	}

}
