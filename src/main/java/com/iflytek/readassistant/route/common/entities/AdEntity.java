/*
 * Holds one ad record and converts it to and from JSON. fromJsonString builds a JSONObject and
 * passes it to fromJsonObject, which reads each key with an org.json opt getter and stores the
 * value through the matching setter. toJsonObject puts each field under the same key, and
 * toJsonString renders that object as text. The KEY_ constants are the one list of wire names that
 * both directions share, so a field added to one direction needs its key used in the other too.
 * Instances are plain mutable beans with no validation, and getFirstMatContent is the only derived
 * accessor.
 */
package com.iflytek.readassistant.route.common.entities;

import java.util.List;

import com.iflytek.ys.core.json.JsonModel;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.util.CollectionUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告信息
 */
public class AdEntity implements JsonModel {

    /**
     * Wire names for each field. fromJsonObject and toJsonObject both read these, so renaming one
     * changes the JSON format in both directions at once.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TYPE = "type";
    private static final String KEY_AD_TYPE = "adType";
    private static final String KEY_AD_POSITION = "adPosition";
    private static final String KEY_DESC = "desc";
    private static final String KEY_MAT_TYPE = "matType";
    private static final String KEY_IGNORE_NOTICE_URL = "ignoreNoticeUrl";
    private static final String KEY_NOTICE_URL = "noticeUrl";
    private static final String KEY_CLICK_NOTICE_URL = "clickNoticeUrl";
    private static final String KEY_SHOW_TIME = "showTime";
    /**
     * The JSON key carries an is prefix while the field and accessors are named fullscreen.
     * Parsing and writing both use this key, so JSON must spell it isFullscreen.
     */
    private static final String KEY_IS_FULLSCREEN = "isFullscreen";
    private static final String KEY_EXPIRATION_TIME = "expirationTime";
    private static final String KEY_ICON = "icon";
    private static final String KEY_MAT_CONTENT_LIST = "matContentList";
    private static final String KEY_PKG_NAME = "pkgName";
    private static final String KEY_ACTION = "action";
    private static final String KEY_ACTION_PARAM = "actionParam";
    private static final String KEY_AD_SOURCE = "adSource";
    private static final String KEY_DEEP_LINK = "deepLink";
    private static final String KEY_WAKE_SUCCESS_URL = "wakeSuccessUrl";
    private static final String KEY_WAKE_FAIL_URL = "wakeFailUrl";

    /**
     * Fields stay null, 0 or false until a setter or fromJsonObject fills them. Nothing checks
     * ranges, required values or the meaning of the int codes.
     */
    private String id;
    private String title;
    private int type;
    private int adType;
    private int adPosition;
    private String desc;
    private int matType;
    private String ignoreNoticeUrl;
    private String noticeUrl;
    private String clickNoticeUrl;
    private int showTime;
    private boolean fullscreen;
    private long expirationTime;
    private String icon;
    private List<String> matContentList;
    private String pkgName;
    private int action;
    private String actionParam;
    private String adSource;
    private String deepLink;
    private String wakeSuccessUrl;
    private String wakeFailUrl;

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
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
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
     * Returns the element at index 0, or null when CollectionUtils reports the list empty. For a
     * list of two image strings it returns the first one and ignores the rest.
     */
    public String getFirstMatContent() {
        List<String> list = getMatContentList();
        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    public List<String> getMatContentList() {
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
    public void fromJsonString(String jsonString) throws JSONException {
        // Malformed text makes the JSONObject constructor throw JSONException before any setter
        // runs, so a failed parse leaves this instance unchanged.
        fromJsonObject(new JSONObject(jsonString));
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // A null object is ignored, and every field keeps its current value.
        if (jsonObject == null) {
            return;
        }
        // Missing keys never throw. optString gives an empty string, optInt and optLong give 0,
        // and optBoolean gives false, so a missing id is read as an empty string rather than null.
        // Every field is overwritten on each call, so parsing into a used instance replaces
        // earlier values even when a key is absent.
        setId(jsonObject.optString(KEY_ID));
        setTitle(jsonObject.optString(KEY_TITLE));
        setType(jsonObject.optInt(KEY_TYPE));
        setAdType(jsonObject.optInt(KEY_AD_TYPE));
        setAdPosition(jsonObject.optInt(KEY_AD_POSITION));
        setDesc(jsonObject.optString(KEY_DESC));
        setMatType(jsonObject.optInt(KEY_MAT_TYPE));
        setIgnoreNoticeUrl(jsonObject.optString(KEY_IGNORE_NOTICE_URL));
        setNoticeUrl(jsonObject.optString(KEY_NOTICE_URL));
        setClickNoticeUrl(jsonObject.optString(KEY_CLICK_NOTICE_URL));
        setShowTime(jsonObject.optInt(KEY_SHOW_TIME));
        setFullscreen(jsonObject.optBoolean(KEY_IS_FULLSCREEN));
        // Read as a long, so values beyond the int range are kept. A missing key gives 0.
        setExpirationTime(jsonObject.optLong(KEY_EXPIRATION_TIME));
        setIcon(jsonObject.optString(KEY_ICON));
        // The string list is read through the JsonUtils helper. It is the one field not read with
        // a plain opt getter.
        setMatContentList(JsonUtils.parseStringArrayOpt(jsonObject, KEY_MAT_CONTENT_LIST));
        setPkgName(jsonObject.optString(KEY_PKG_NAME));
        setAction(jsonObject.optInt(KEY_ACTION));
        setActionParam(jsonObject.optString(KEY_ACTION_PARAM));
        setAdSource(jsonObject.optString(KEY_AD_SOURCE));
        setDeepLink(jsonObject.optString(KEY_DEEP_LINK));
        setWakeSuccessUrl(jsonObject.optString(KEY_WAKE_SUCCESS_URL));
        setWakeFailUrl(jsonObject.optString(KEY_WAKE_FAIL_URL));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // org.json drops a key whose value is put as null, so a null string field is left out of
        // the output, and reading that output back gives an empty string. For example, a null
        // title is written with no title key and parses back as an empty title. Numeric and
        // boolean fields are always written, 0 or false when unset.
        JSONObject object = new JSONObject();
        object.put(KEY_ID, id);
        object.put(KEY_TITLE, title);
        object.put(KEY_TYPE, type);
        object.put(KEY_AD_TYPE, adType);
        object.put(KEY_AD_POSITION, adPosition);
        object.put(KEY_DESC, desc);
        object.put(KEY_MAT_TYPE, matType);
        object.put(KEY_IGNORE_NOTICE_URL, ignoreNoticeUrl);
        object.put(KEY_NOTICE_URL, noticeUrl);
        object.put(KEY_CLICK_NOTICE_URL, clickNoticeUrl);
        object.put(KEY_SHOW_TIME, showTime);
        object.put(KEY_IS_FULLSCREEN, fullscreen);
        object.put(KEY_EXPIRATION_TIME, expirationTime);
        object.put(KEY_ICON, icon);
        // Written through the JsonUtils helper that pairs with the one fromJsonObject uses, so the
        // list keeps the same format both ways.
        JsonUtils.putStringArrayOpt(object, KEY_MAT_CONTENT_LIST, matContentList);
        object.put(KEY_PKG_NAME, pkgName);
        object.put(KEY_ACTION, action);
        object.put(KEY_ACTION_PARAM, actionParam);
        object.put(KEY_AD_SOURCE, adSource);
        object.put(KEY_DEEP_LINK, deepLink);
        object.put(KEY_WAKE_SUCCESS_URL, wakeSuccessUrl);
        object.put(KEY_WAKE_FAIL_URL, wakeFailUrl);
        return object;
    }

    @Override
    public String toJsonString() throws JSONException {
        // Compact JSON text of toJsonObject, so null strings are dropped here in the same way.
        return toJsonObject().toString();
    }

    @Override
    public String toString() {
        // Debug text listing every field. Its layout differs from the JSON form.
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
                ", isFullscreen=" + fullscreen +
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
