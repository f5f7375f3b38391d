/*
 * Holds one user's profile as strings, including a session sid, and converts it to and from JSON
 * with org.json. fromJson and the private toJson share one key set, so the pair round-trips. In
 * that set userid, username and figureurl are all lower case, while resourceId and countryCode
 * keep camel case. A parse failure returns null after a debug log, and toString exposes the toJson
 * output, which is also null when building it fails. Because the class is Serializable, a parsed
 * instance can be stored or passed whole.
 */
package com.iflytek.drip.passport.sdk.model;

import java.io.Serializable;

import org.json.JSONObject;

import com.iflytek.ys.core.log.SdkLog;

public class UserInfo implements Serializable {
    private static final String TAG = "UserInfo";

    private String sid; // 		   				sid
    private String userId; // 		  			 	用户id
    private String userName;// 		    		用户名
    private String email;// 		  				邮箱
    private String nickname;// 						昵称
    private String phone;// 							手机号
    private String gender;// 							性别 1-女 2-男
    private String figureUrl;// 					头像地址
    private String source;// 						用户信息来源
    private String signature;// 					个性签名
    private String resourceId;// 					空间资源id
    private String countryCode;// countryCode 		国家/地区代码

    /**
     * Each field is read with optString, so a missing key becomes "" rather than null. For
     * {"userid":"42","gender":"2"}, the result has userId "42", gender "2" and every other field
     * "". Any exception while parsing, such as text that is not a JSON object, returns null, so
     * callers must check for null.
     */
    public static UserInfo fromJson(String strJson) {

        try {
            UserInfo userInfo = new UserInfo();
            JSONObject jsonObject = new JSONObject(strJson);
            userInfo.setSid(jsonObject.optString("sid"));
            // Reads the lowercase key "userid" into userId, so a camel-case "userId" key in the
            // input is ignored and userId comes out "".
            userInfo.setUserId(jsonObject.optString("userid"));
            userInfo.setUserName(jsonObject.optString("username"));
            userInfo.setEmail(jsonObject.optString("email"));
            userInfo.setNickname(jsonObject.optString("nickname"));
            userInfo.setPhone(jsonObject.optString("phone"));
            userInfo.setGender(jsonObject.optString("gender"));
            // Likewise reads the lowercase "figureurl" key, not "figureUrl".
            userInfo.setFigureUrl(jsonObject.optString("figureurl"));
            userInfo.setSource(jsonObject.optString("source"));
            userInfo.setSignature(jsonObject.optString("signature"));
            userInfo.setResourceId(jsonObject.optString("resourceId"));
            userInfo.setCountryCode(jsonObject.optString("countryCode"));
            return userInfo;
        } catch (Exception e) {
            SdkLog.debug(TAG, "parseUserInfo() e = " + e);
            return null;
        }
    }

    /**
     * Writes the exact keys fromJson reads, so fromJson(toJson()) restores every field.
     * JSONObject.put with a null value removes the key, so a null field is dropped, and fromJson
     * then reads it back as "" rather than null.
     */
    private String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sid", sid);
            jsonObject.put("userid", userId);
            jsonObject.put("username", userName);
            jsonObject.put("email", email);
            jsonObject.put("nickname", nickname);
            jsonObject.put("phone", phone);
            jsonObject.put("gender", gender);
            jsonObject.put("figureurl", figureUrl);
            jsonObject.put("source", source);
            jsonObject.put("signature", signature);
            jsonObject.put("resourceId", resourceId);
            jsonObject.put("countryCode", countryCode);
            return jsonObject.toString();
        } catch (Exception e) {
            SdkLog.debug(TAG, "toJson() e = " + e);
            return null;
        }
    }

    /**
     * Leaves every field null, whereas fromJson sets each one to a string, empty when its key is
     * missing.
     */
    public UserInfo() {
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFigureUrl() {
        return figureUrl;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Gives the JSON built by toJson, in the same key form that fromJson expects.
     */
    @Override
    public String toString() {
        // Returns null when toJson fails.
        return toJson();
    }
}
