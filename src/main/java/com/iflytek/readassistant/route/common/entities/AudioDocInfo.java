/*
 * Holds one audio document entry, made of its sid, cid, source string and a nested article, and
 * converts it to and from JSON. fromJsonObject fills the flat fields with opt getters and hands
 * the article_info object to ArticleInfo. toJsonObject reverses this under the same keys.
 * ListenFolder builds its item list from these objects.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

import com.iflytek.ys.core.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioDocInfo implements JsonModel, Serializable {

    private static final String KEY_ITEM_SID = "item_sid";
    private static final String KEY_ITEM_CID = "item_cid";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_ARTICLE_INFO = "article_info";

    /**
     * 资源id，对应item_sid
     */
    private String itemSid;

    /**
     * 资源cid，对应item_cid
     */
    private String itemCid;

    private String source;

    private ArticleInfo articleInfo;

    public String getItemSid() {
        return itemSid;
    }

    public void setItemSid(String itemSid) {
        this.itemSid = itemSid;
    }

    public String getItemCid() {
        return itemCid;
    }

    public void setItemCid(String itemCid) {
        this.itemCid = itemCid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    @Override
    public void fromJsonString(String jsonString) throws JSONException {
        fromJsonObject(new JSONObject(jsonString));
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // Missing keys become empty strings, not null, and these three fields are replaced on
        // every call.
        setItemSid(jsonObject.optString(KEY_ITEM_SID));
        setItemCid(jsonObject.optString(KEY_ITEM_CID));
        setSource(jsonObject.optString(KEY_SOURCE));

        // The article is replaced only when article_info is a JSON object. If the key is absent or
        // holds something else, any ArticleInfo already set stays.
        JSONObject articleInfoObj = jsonObject.optJSONObject(KEY_ARTICLE_INFO);
        if (articleInfoObj != null) {
            ArticleInfo articleInfo = new ArticleInfo();
            articleInfo.fromJsonObject(articleInfoObj);
            setArticleInfo(articleInfo);
        }
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(KEY_ITEM_SID, itemSid);
        object.put(KEY_ITEM_CID, itemCid);
        object.put(KEY_SOURCE, source);
        // With no article, the key is left out of the output. Reading that output into a fresh
        // instance then leaves the article null.
        if (articleInfo != null) {
            object.put(KEY_ARTICLE_INFO, articleInfo.toJsonObject());
        }
        return object;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject object = toJsonObject();
        if (object != null) {
            return object.toString();
        }
        return null;
    }

    @Override
    public String toString() {
        return "ListenFolderItem{" +
                "mItemSid='" + itemSid + '\'' +
                ", mItemCid='" + itemCid + '\'' +
                ", mSource='" + source + '\'' +
                ", mArticleInfo=" + articleInfo +
                '}';
    }
}
