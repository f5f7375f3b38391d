/*
 * Holds a folder's sid, cid, name, image URL and list of AudioDocInfo entries, and converts the
 * whole tree to and from JSON. fromJsonObject reads the flat fields, then builds one AudioDocInfo
 * per entry of item_list. toJsonObject writes the flat fields and an array holding each item's own
 * JSON. Item parsing and writing are left to AudioDocInfo, so its keys govern the nested format.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.iflytek.ys.core.json.JsonModel;
import com.iflytek.ys.core.util.CollectionUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏夹
 */
public class ListenFolder implements JsonModel, Serializable {
    private static final String KEY_FOLDER_SID = "folder_sid";
    private static final String KEY_FOLDER_CID = "folder_cid";
    private static final String KEY_NAME = "name";
    private static final String KEY_IMG_URL = "img_url";
    private static final String KEY_ITEM_LIST = "item_list";

    /**
     * 收藏夹 sid
     */
    private String folderSid;

    /**
     * 收藏夹 cid
     */
    private String folderCid;

    /**
     * 收藏夹 名字
     */
    private String name;

    /**
     * 图片连接
     */
    private String imgUrl;

    /**
     * 文档列表
     */
    private List<AudioDocInfo> items;

    public String getFolderSid() {
        return folderSid;
    }

    public void setFolderSid(String folderSid) {
        this.folderSid = folderSid;
    }

    public String getFolderCid() {
        return folderCid;
    }

    public void setFolderCid(String folderCid) {
        this.folderCid = folderCid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<AudioDocInfo> getItems() {
        return items;
    }

    public void setItems(List<AudioDocInfo> items) {
        this.items = items;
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
        // Flat fields are overwritten on every call, with empty strings for missing keys.
        setFolderSid(jsonObject.optString(KEY_FOLDER_SID));
        setFolderCid(jsonObject.optString(KEY_FOLDER_CID));
        setName(jsonObject.optString(KEY_NAME));
        setImgUrl(jsonObject.optString(KEY_IMG_URL));

        // When item_list is missing or not an array, items is left as it was. When it is present,
        // even if empty, a new list replaces the old one.
        JSONArray itemListArray = jsonObject.optJSONArray(KEY_ITEM_LIST);
        if (itemListArray != null) {
            List<AudioDocInfo> itemList = new ArrayList<>();
            for (int i = 0; i < itemListArray.length(); i++) {
                // optJSONObject returns null for an entry that is not an object, and AudioDocInfo
                // ignores a null object. Such an entry still adds an item with every field unset.
                // For example, [{"item_sid":"a"}, 5] yields two items with the second one empty,
                // so the list length always equals the array length.
                JSONObject item = itemListArray.optJSONObject(i);
                AudioDocInfo itemInfo = new AudioDocInfo();
                itemInfo.fromJsonObject(item);
                itemList.add(itemInfo);
            }
            setItems(itemList);
        }
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(KEY_FOLDER_SID, folderSid);
        object.put(KEY_FOLDER_CID, folderCid);
        object.put(KEY_NAME, name);
        object.put(KEY_IMG_URL, imgUrl);
        // An empty or null list writes no item_list key. Reading that output into a fresh folder
        // therefore leaves items null rather than an empty list.
        if (!CollectionUtils.isEmpty(items)) {
            JSONArray itemsArray = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                AudioDocInfo audioDocInfo = items.get(i);
                // Elements must be non-null. Each one is asked for its own JSON, so a null entry
                // would throw NullPointerException.
                itemsArray.put(audioDocInfo.toJsonObject());
            }
            object.put(KEY_ITEM_LIST, itemsArray);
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
        return "ListenFolder{" +
                "mFolderSid='" + folderSid + '\'' +
                ", mFolderCid='" + folderCid + '\'' +
                ", mName='" + name + '\'' +
                ", mImgUrl='" + imgUrl + '\'' +
                ", mItems=" + items +
                '}';
    }
}
