/*
 * Holds the data for one inserted ad and converts it to and from JSON through IJsonSerializable.
 * parseJson reads all 22 fields with org.json opt getters, so a missing key yields a default value
 * instead of an exception. toJsonObject writes the same 22 fields back under the same key
 * constants, so what one writes the other can read. getFirstImgUrl derives a single image address
 * from the material list. Setters only assign, and no field is checked for range or consistency.
 */
package com.iflytek.readassistant.route.common.entities;

import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.json.IJsonSerializable;
import com.iflytek.ys.core.util.json.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插播广告数据封装类
 *
 */
public class DripAdInfo implements IJsonSerializable {

    /**
     * id
     */
    private String id;
    /**
     * 标题
     */
    private String title;
    /**
     * type
     */
    private int type;
    /**
     * 广告类型
     */
    private int adType;

    /**
     * 广告位
     */
    private int adPosition;

    /**
     * 广告描述
     */
    private String desc;
    /**
     * 素材类型
     */
    private int matType;
    /**
     * 广告点击忽略
     */
    private String ignoreNoticeUrl;
    /**
     * 曝光上报url
     */
    private String noticeUrl;
    /**
     * 广告点击上报
     */
    private String clickNoticeUrl;

    /**
     * 建议展示时长
     */
    private int showTime;
    /**
     * 是否全屏
     */
    private boolean isFullscreen;
    /**
     * 广告过期时间，时间戳
     */
    private long expirationTime;
    /**
     * 单个icon
     */
    private String icon;

    /**
     * 素材图片地址列表
     */
    private List<String> matContentList;

    /**
     * 待拉起的app包名
     */
    private String pkgName;

    /**
     * 动作
     */
    private int action;

    /**
     * Companion value for action, stored and serialized as a plain string under the actionParam
     * key.
     */
    private String actionParam;

    /**
     * 广告来源
     */
    private String adSource;

    /**
     * 深度链接url
     */
    private String deepLink;

    /**
     * 唤起成功后上报接口url
     */
    private String wakeSuccessUrl;

    /**
     * 唤起失败后上报接口url
     */
    private String wakeFailUrl;

    /**
     * JSON key names shared by parseJson and toJsonObject, so renaming a constant changes both
     * directions at once. Changing a key's text stops JSON saved under the old key from being read
     * back.
     */
    private static final String ID = "id";
    private static final String TITLE = "title";
    private static final String TYPE = "type";
    private static final String AD_TYPE = "adType";
    private static final String AD_POSITION = "adPosition";
    private static final String DESC = "desc";
    private static final String MAT_TYPE = "matType";
    private static final String IGNORE_NOTICE_URL = "ignoreNoticeUrl";
    private static final String NOTICE_URL = "noticeUrl";
    private static final String CLICK_NOTICE_URL = "clickNoticeUrl";
    private static final String SHOW_TIME = "showTime";
    /**
     * Stored under "isFullscreen", although the setter is named setFullscreen.
     */
    private static final String IS_FULLSCREEN = "isFullscreen";
    private static final String EXPIRATION_TIME = "expirationTime";
    private static final String ICON = "icon";
    /**
     * Stored under "matContentList", although the getter is named getMatContent.
     */
    private static final String MAT_CONTENT_LIST = "matContentList";
    private static final String PKG_NAME = "pkgName";
    private static final String ACTION = "action";
    private static final String ACTION_PARAM = "actionParam";
    private static final String AD_SOURCE = "adSource";
    private static final String DEEP_LINK = "deepLink";
    private static final String WAKE_SUCCESS_URL = "wakeSuccessUrl";
    private static final String WAKE_FAIL_URL = "wakeFailUrl";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getMatType() {
        return matType;
    }

    public void setMatType(int matType) {
        this.matType = matType;
    }

    public String getIgnoreNoticeUrl() {
        return ignoreNoticeUrl;
    }

    public void setIgnoreNoticeUrl(String ignoreNoticeUrl) {
        this.ignoreNoticeUrl = ignoreNoticeUrl;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getClickNoticeUrl() {
        return clickNoticeUrl;
    }

    public void setClickNoticeUrl(String clickNoticeUrl) {
        this.clickNoticeUrl = clickNoticeUrl;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public boolean isFullscreen() {
        return isFullscreen;
    }

    /**
     * The "is" prefix is dropped from the setter name, and the parameter is written straight to
     * isFullscreen.
     */
    public void setFullscreen(boolean fullscreen) {
        isFullscreen = fullscreen;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns element 0 of the material list, or null when ArrayUtils.isEmpty reports the list
     * empty. For example ["a.png","b.png"] gives "a.png", and an empty list gives null.
     */
    public String getFirstImgUrl() {
        List<String> list = getMatContent();
        if (!ArrayUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object and in later serialization.
     */
    public List<String> getMatContent() {
        return matContentList;
    }

    public void setMatContentList(List<String> matContentList) {
        this.matContentList = matContentList;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getActionParam() {
        return actionParam;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getWakeSuccessUrl() {
        return wakeSuccessUrl;
    }

    public void setWakeSuccessUrl(String wakeSuccessUrl) {
        this.wakeSuccessUrl = wakeSuccessUrl;
    }

    public String getWakeFailUrl() {
        return wakeFailUrl;
    }

    public void setWakeFailUrl(String wakeFailUrl) {
        this.wakeFailUrl = wakeFailUrl;
    }


    @Override
    public void parseJson(String json) throws JSONException {
        // Builds a JSONObject first. Malformed text makes the org.json constructor throw a
        // JSONException before any field is touched.
        parseJson(new JSONObject(json));
    }

    @Override
    public void parseJson(JSONObject rootJson) throws JSONException {
        // A null root returns at once and leaves every field as it was, with no exception.
        if (rootJson == null) {
            return;
        }
        // optString returns an empty string for a missing key, so after parsing the string fields
        // hold "" rather than null when the key is absent.
        setId(rootJson.optString(ID));
        setTitle(rootJson.optString(TITLE));
        // optInt returns 0 for a missing key or a value it cannot convert, so numeric fields fall
        // back to 0 rather than failing.
        setType(rootJson.optInt(TYPE));
        setAdType(rootJson.optInt(AD_TYPE));
        setAdPosition(rootJson.optInt(AD_POSITION));
        setDesc(rootJson.optString(DESC));
        setMatType(rootJson.optInt(MAT_TYPE));
        setIgnoreNoticeUrl(rootJson.optString(IGNORE_NOTICE_URL));
        setNoticeUrl(rootJson.optString(NOTICE_URL));
        setClickNoticeUrl(rootJson.optString(CLICK_NOTICE_URL));
        setShowTime(rootJson.optInt(SHOW_TIME));
        // A missing flag reads as false, and a missing expiration time reads as 0.
        setFullscreen(rootJson.optBoolean(IS_FULLSCREEN));
        setExpirationTime(rootJson.optLong(EXPIRATION_TIME));
        setIcon(rootJson.optString(ICON));
        // The image list is read through the JsonUtils helper rather than a plain opt getter. What
        // it stores for an absent key depends on that helper.
        setMatContentList(JsonUtils.parseStringArrayOpt(rootJson, MAT_CONTENT_LIST));
        setPkgName(rootJson.optString(PKG_NAME));
        setAction(rootJson.optInt(ACTION));
        setActionParam(rootJson.optString(ACTION_PARAM));
        setAdSource(rootJson.optString(AD_SOURCE));
        setDeepLink(rootJson.optString(DEEP_LINK));
        setWakeSuccessUrl(rootJson.optString(WAKE_SUCCESS_URL));
        setWakeFailUrl(rootJson.optString(WAKE_FAIL_URL));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // A new object is built on every call, so the JSON does not change if this ad is edited
        // afterwards.
        JSONObject rootJson = new JSONObject();
        // org.json's put with a null value removes the key instead of writing null. A freshly
        // built instance with id still null therefore produces no "id" key, while one parsed from
        // {} has id "" and writes "id":"".
        rootJson.put(ID, id);
        rootJson.put(TITLE, title);
        // Primitive fields are written every time, even when they hold 0 or false.
        rootJson.put(TYPE, type);
        rootJson.put(AD_TYPE, adType);
        rootJson.put(AD_POSITION, adPosition);
        rootJson.put(DESC, desc);
        rootJson.put(MAT_TYPE, matType);
        rootJson.put(IGNORE_NOTICE_URL, ignoreNoticeUrl);
        rootJson.put(NOTICE_URL, noticeUrl);
        rootJson.put(CLICK_NOTICE_URL, clickNoticeUrl);
        rootJson.put(SHOW_TIME, showTime);
        rootJson.put(IS_FULLSCREEN, isFullscreen);
        rootJson.put(EXPIRATION_TIME, expirationTime);
        rootJson.put(ICON, icon);
        // The list goes through the JsonUtils helper, so its key appears or not according to that
        // helper, not according to put's null rule.
        JsonUtils.putStringArrayOpt(rootJson, MAT_CONTENT_LIST, matContentList);
        rootJson.put(PKG_NAME, pkgName);
        rootJson.put(ACTION, action);
        rootJson.put(ACTION_PARAM, actionParam);
        rootJson.put(AD_SOURCE, adSource);
        rootJson.put(DEEP_LINK, deepLink);
        rootJson.put(WAKE_SUCCESS_URL, wakeSuccessUrl);
        rootJson.put(WAKE_FAIL_URL, wakeFailUrl);
        return rootJson;
    }

    @Override
    public String toJsonString() throws JSONException {
        // Produces the compact single-line form of the object from toJsonObject, with no
        // indentation.
        return toJsonObject().toString();
    }

    @Override
    public String toString() {
        // Lists every field, with string values wrapped in single quotes. A null string prints as
        // 'null', and an empty one prints as ''.
        return "DripAdInfo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", adType=" + adType +
                ", adPosition=" + adPosition +
                ", desc='" + desc + '\'' +
                ", matType=" + matType +
                ", ignoreNoticeUrl='" + ignoreNoticeUrl + '\'' +
                ", noticeUrl='" + noticeUrl + '\'' +
                ", clickNoticeUrl='" + clickNoticeUrl + '\'' +
                ", showTime=" + showTime +
                ", isFullscreen=" + isFullscreen +
                ", expirationTime=" + expirationTime +
                ", icon='" + icon + '\'' +
                ", matContentList=" + matContentList +
                ", pkgName='" + pkgName + '\'' +
                ", action=" + action +
                ", actionParam='" + actionParam + '\'' +
                ", adSource='" + adSource + '\'' +
                ", deepLink='" + deepLink + '\'' +
                ", wakeSuccessUrl='" + wakeSuccessUrl + '\'' +
                ", wakeFailUrl='" + wakeFailUrl + '\'' +
                '}';
    }
}
