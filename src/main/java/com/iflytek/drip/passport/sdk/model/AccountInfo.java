/*
 * Holds one account's profile fields as strings and converts them to and from JSON with org.json.
 * fromJson reads each field by key with optString, so an absent key becomes an empty string rather
 * than null. toString hands back the private toJson output, so concatenating or logging an
 * AccountInfo gives its JSON text. Parse and build failures are logged through SdkLog and come
 * back as a null return instead of an exception.
 */
package com.iflytek.drip.passport.sdk.model;

import java.io.Serializable;

import org.json.JSONObject;

import com.iflytek.ys.core.log.SdkLog;

public class AccountInfo implements Serializable {
    private static final String TAG = "AccountInfo";

    private String accountId; // 	    			账号id
    private String nickname; // 	    				昵称
    private String profile; // 	    			头像
    private String signature; // 	    			个性签名
    private String sex; // 	    				性别
    private String phone; // 	    			手机号
    private String resourceId; // 	    		空间资源ID
    private String countryCode; // 	    		国家/地区代码


    /**
     * Returns null instead of throwing when strJson is malformed or not a JSON object, so callers
     * must check for null. A missing key yields "" for that field: for {"nickname":"a"}, nickname
     * is "a" and accountId and every other field are "".
     */
    public static AccountInfo fromJson(String strJson) {

        try {
            AccountInfo accounts = new AccountInfo();
            JSONObject jsonObject = new JSONObject(strJson);
            accounts.setAccountId(jsonObject.optString("accountId"));
            accounts.setNickname(jsonObject.optString("nickname"));
            accounts.setProfile(jsonObject.optString("profile"));
            accounts.setSignature(jsonObject.optString("signature"));
            accounts.setSex(jsonObject.optString("sex"));
            accounts.setPhone(jsonObject.optString("phone"));
            accounts.setResourceId(jsonObject.optString("resourceId"));
            accounts.setCountryCode(jsonObject.optString("countryCode"));
            return accounts;
        } catch (Exception e) {
            // Any exception ends here, not only a JSON error, so the caller cannot tell why
            // parsing failed.
            SdkLog.debug(TAG, "parseUserInfo() e = " + e);
            return null;
        }
    }


    /**
     * Writes each field under the same key fromJson reads, so fromJson(toJson()) restores the
     * values. JSONObject.put with a null value removes the key, so a null field is left out, and
     * fromJson then reads it back as "" rather than null.
     */
    private String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountId", accountId);
            jsonObject.put("nickname", nickname);
            jsonObject.put("profile", profile);
            jsonObject.put("signature", signature);
            jsonObject.put("sex", sex);
            jsonObject.put("nickname", nickname);
            jsonObject.put("phone", phone);
            jsonObject.put("resourceId", resourceId);
            jsonObject.put("countryCode", countryCode);
            return jsonObject.toString();
        } catch (Exception e) {
            SdkLog.debug(TAG, "toJson() e = " + e);
            return null;
        }
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
     * Gives the JSON built by toJson rather than a field list.
     */
    @Override
    public String toString() {
        // Gives null when toJson fails, so string concatenation then prints "null".
        return toJson();
    }
}
