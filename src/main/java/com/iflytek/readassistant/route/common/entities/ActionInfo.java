/*
 * Holds one action record and maps it to and from JSON. The record carries a type, an action
 * string, a link, optional column and article payloads, an unlock flag, a speaker list, share text
 * and image, and location and extra-parameter strings. fromJsonString parses text into a
 * JSONObject and hands it to fromJsonObject, which fills every field through the setters.
 * toJsonObject writes the same fields back under the same keys, and toJsonString renders that
 * object as text. Nested models are built and written through JsonUtils helpers, so their own
 * JsonModel code decides their JSON shape.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;
import java.util.List;

import com.iflytek.ys.core.json.JsonModel;
import com.iflytek.ys.core.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionInfo implements JsonModel, Serializable {
    /**
     * 类型
     */
    private static final String KEY_TYPE = "type";
    /**
     * 动作
     */
    private static final String KEY_ACTION = "action";
    /**
     * 链接地址
     */
    private static final String KEY_LINK_URL = "link_url";

    /**
     * JSON keys for the nested column and article objects and the unlock flag; the flag's key
     * is_unlock differs from the field name unlocked.
     */
    private static final String KEY_COLUMN_INFO = "column_info";
    private static final String KEY_ARTICLE_INFO = "article_info";
    private static final String KEY_IS_UNLOCK = "is_unlock";
    /**
     * 包含的主播信息
     */
    private static final String KEY_SPEAKER_INFO_LIST = "speaker_info_list";
    /**
     * JSON keys for the share title, share content and image url strings.
     */
    private static final String KEY_SHARE_TITLE = "share_title";
    private static final String KEY_SHARE_CONTENT = "share_content";
    private static final String KEY_IMAGE_URL = "image_url";

    /**
     * Location and extra parameter have no key constants; both mapping methods use the literal
     * keys "location" and "extraParam".
     */
    private String location;
    private String extraParam;

    /**
     * 类型
     */
    private String type;
    /**
     * 动作
     */
    private String action;
    /**
     * 链接地址
     */
    private String linkUrl;

    private ColumnInfo columnInfo;
    private ArticleInfo articleInfo;
    /**
     * Stored under is_unlock; a missing key parses to false.
     */
    private boolean unlocked;
    /**
     * 包含的主播信息
     */
    private List<SpeakerInfo> speakerInfoList;
    private String shareTitle;
    private String shareContent;
    private String imageUrl;

    public ActionInfo() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public List<SpeakerInfo> getSpeakerInfoList() {
        return speakerInfoList;
    }

    public void setSpeakerInfoList(List<SpeakerInfo> speakerInfoList) {
        this.speakerInfoList = speakerInfoList;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    @Override
    public void fromJsonString(String jsonString) throws JSONException {
        // Malformed text makes the JSONObject constructor throw JSONException before any field is
        // touched.
        JSONObject jsonObject = new JSONObject(jsonString);
        fromJsonObject(jsonObject);
    }


    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // A null object leaves every field as it was.
        if (jsonObject == null) {
            return;
        }
        // optString turns a missing key into an empty string, so after parsing these string fields
        // hold text, never null, even when the JSON omitted them.
        setType(jsonObject.optString(KEY_TYPE));
        setAction(jsonObject.optString(KEY_ACTION));
        setLinkUrl(jsonObject.optString(KEY_LINK_URL));
        // JsonUtils builds the nested ColumnInfo, ArticleInfo and SpeakerInfo list from whatever
        // sits under their keys.
        setColumnInfo(JsonUtils.parseModelOpt(jsonObject, KEY_COLUMN_INFO, ColumnInfo.class));
        setArticleInfo(JsonUtils.parseModelOpt(jsonObject, KEY_ARTICLE_INFO, ArticleInfo.class));
        setUnlocked(jsonObject.optBoolean(KEY_IS_UNLOCK));
        setSpeakerInfoList(JsonUtils.parseModelArrayOpt(jsonObject, KEY_SPEAKER_INFO_LIST,
                SpeakerInfo.class));

        setShareTitle(jsonObject.optString(KEY_SHARE_TITLE));
        setShareContent(jsonObject.optString(KEY_SHARE_CONTENT));
        setImageUrl(jsonObject.optString(KEY_IMAGE_URL));

        // These literal keys must match the ones in toJsonObject, or location and extraParam stop
        // surviving a round trip.
        setLocation(jsonObject.optString("location"));
        setExtraParam(jsonObject.optString("extraParam"));
    }


    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put drops a key whose value is null, so a null string field is left out;
        // reading that output back yields an empty string, e.g. a null linkUrl comes back as "".
        jsonObject.put(KEY_TYPE, type);
        jsonObject.put(KEY_ACTION, action);
        jsonObject.put(KEY_LINK_URL, linkUrl);
        JsonUtils.putModel(jsonObject, KEY_COLUMN_INFO, columnInfo);
        JsonUtils.putModel(jsonObject, KEY_ARTICLE_INFO, articleInfo);
        // The primitive flag is always written, so false appears explicitly as is_unlock:false.
        jsonObject.put(KEY_IS_UNLOCK, unlocked);
        JsonUtils.putModelArray(jsonObject, KEY_SPEAKER_INFO_LIST, speakerInfoList);
        jsonObject.put(KEY_SHARE_TITLE, shareTitle);
        jsonObject.put(KEY_SHARE_CONTENT, shareContent);
        jsonObject.put(KEY_IMAGE_URL, imageUrl);

        jsonObject.put("location", location);
        jsonObject.put("extraParam", extraParam);
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        // Renders the object built by toJsonObject as compact JSON text.
        JSONObject jsonObject = toJsonObject();
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        return null;

    }

    @Override
    public String toString() {
        // Debug text; it labels unlocked as isUnlock, which matches neither the field nor the JSON
        // key.
        return "ActionInfo{" +
                "type='" + type + '\'' +
                ", action='" + action + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", columnInfo=" + columnInfo +
                ", articleInfo=" + articleInfo +
                ", isUnlock=" + unlocked +
                ", speakerInfoList=" + speakerInfoList +
                ", shareContent='" + shareContent + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", location='" + location + '\'' +
                ", extraParam='" + extraParam + '\'' +
                '}';
    }

}
