/*
 * Models one banner as a JSON-convertible, Serializable value: id, name, description, channel,
 * order, show time, a list of images and one action. fromJsonString parses text and delegates to
 * fromJsonObject, which reads each key and builds nested ImageData and ActionInfo objects.
 * toJsonObject writes the same keys back, and toJsonString renders the result as text. Identity in
 * equals and hashCode rests on the banner id alone, and the UUID field is never read from or
 * written to JSON.
 */
package com.iflytek.readassistant.route.banner.model;

import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.json.JsonModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerInfo implements JsonModel, Serializable {
    /**
     * These key names are shared by fromJsonObject and toJsonObject, so renaming one changes the
     * format in both directions.
     */
    private static final String BANNER_ID_KEY = "banner_id";
    private static final String NAME_KEY = "name";
    private static final String DESC_KEY = "desc";
    private static final String IMAGE_DATA_LIST_KEY = "image_data_list";
    private static final String ACTION_INFO_KEY = "action_info";
    private static final String CHANNEL_ID_KEY = "channel_id";
    private static final String ORDER_KEY = "order";
    private static final String SHOW_TIME_KEY = "show_time";
    // banner标识
    private String mBannerUUId;

    // banner id
    private String mBannerId;

    // banner name
    private String mName;

    // Banner渠道id
    private String mChannelId;

    // Banner描述
    private String mDesc;

    // 图片信息列表
    private List<ImageData> mImageDataList;

    // 对应动作
    private ActionInfo mActionInfo;

    // 顺序
    private long mOrder;

    // 显示时间
    private long mShowTime;

    public String getBannerUUId() {
        return mBannerUUId;
    }

    public void setBannerUUId(String bannerUUId) {
        this.mBannerUUId = bannerUUId;
    }

    public String getBannerId() {
        return mBannerId;
    }

    public void setBannerId(String bannerId) {
        this.mBannerId = bannerId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    /**
     * banner对应的图片数据
     */
    public List<ImageData> getImageDataList() {
        return mImageDataList;
    }

    /**
     * 设置banner对应的图片数据
     */
    public void setImageDataList(List<ImageData> imageDataList) {
        this.mImageDataList = imageDataList;
    }

    /**
     * banner对应的动作
     */
    public ActionInfo getActionInfo() {
        return mActionInfo;
    }

    /**
     * 设置banner对应的动作
     */
    public void setActionInfo(ActionInfo actionInfo) {
        this.mActionInfo = actionInfo;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    public long getOrder() {
        return mOrder;
    }

    public void setOrder(long order) {
        this.mOrder = order;
    }

    public long getShowTime() {
        return mShowTime;
    }

    public void setShowTime(long showTime) {
        this.mShowTime = showTime;
    }

    @Override
    public void fromJsonString(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        fromJsonObject(jsonObject);
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // A null object is a no-op that leaves every field as it was.
        if (jsonObject == null) {
            return;
        }

        // optString returns an empty string, not null, for a missing key, so an absent id, name,
        // description or channel becomes empty.
        this.setBannerId(jsonObject.optString(BANNER_ID_KEY));
        this.setName(jsonObject.optString(NAME_KEY));
        this.setDesc(jsonObject.optString(DESC_KEY));

        this.setChannelId(jsonObject.optString(CHANNEL_ID_KEY));
        // optLong returns 0 for a missing key, so an absent order or show time reads as 0.
        this.setOrder(jsonObject.optLong(ORDER_KEY));
        this.setShowTime(jsonObject.optLong(SHOW_TIME_KEY));

        // If image_data_list is absent or not an array, the existing list is kept, not cleared. If
        // it is present, a fresh list replaces it with one ImageData per index, so an empty array
        // yields an empty list.
        JSONArray imageDataListObject = jsonObject.optJSONArray(IMAGE_DATA_LIST_KEY);
        if (imageDataListObject != null) {
            List<ImageData> imageDataList = new ArrayList<>();

            for (int i = 0; i < imageDataListObject.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and that null
                // is handed to ImageData.fromJsonObject as is.
                JSONObject imageDataJsonObject = imageDataListObject.optJSONObject(i);
                ImageData imageData = new ImageData();
                imageData.fromJsonObject(imageDataJsonObject);

                imageDataList.add(imageData);
            }

            this.setImageDataList(imageDataList);
        }

        // Same rule as the image list: without an action_info object, the current mActionInfo
        // stays.
        JSONObject actionInfoObject = jsonObject.optJSONObject(ACTION_INFO_KEY);
        if (actionInfoObject != null) {
            ActionInfo actionInfo = new ActionInfo();
            actionInfo.fromJsonObject(actionInfoObject);

            this.setActionInfo(actionInfo);
        }
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // JSONObject.put with a null value removes the key, so null string fields are absent from
        // the output. Order and show time are always written, including 0.
        jsonObject.put(BANNER_ID_KEY, mBannerId);
        jsonObject.put(NAME_KEY, mName);
        jsonObject.put(DESC_KEY, mDesc);

        jsonObject.put(CHANNEL_ID_KEY, mChannelId);
        jsonObject.put(ORDER_KEY, mOrder);
        jsonObject.put(SHOW_TIME_KEY, mShowTime);

        // A null or empty list writes no image_data_list key. Parsing that output into an existing
        // object therefore keeps that object's current list.
        if (!CollectionUtils.isEmpty(mImageDataList)) {
            JSONArray imageDataListObject = new JSONArray();

            // Elements are written in list order, so indexes match on the way back in.
            for (int i = 0; i < mImageDataList.size(); i++) {
                imageDataListObject.put(mImageDataList.get(i).toJsonObject());
            }

            jsonObject.put(IMAGE_DATA_LIST_KEY, imageDataListObject);
        }
        if (mActionInfo != null) {
            jsonObject.put(ACTION_INFO_KEY, mActionInfo.toJsonObject());
        }

        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject jsonObject = toJsonObject();

        if (jsonObject != null) {
            return jsonObject.toString();
        }

        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BannerInfo that = (BannerInfo) o;

        return mBannerId != null ? mBannerId.equals(that.mBannerId) : that.mBannerId == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, otherwise the hash is the id string's hash.
        int result = mBannerId != null ? mBannerId.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        return "BannerInfo{" +
                "mBannerUUId='" + mBannerUUId + '\'' +
                ", mBannerId='" + mBannerId + '\'' +
                ", mName='" + mName + '\'' +
                ", mChannelId='" + mChannelId + '\'' +
                ", mDesc='" + mDesc + '\'' +
                ", mImageDataList=" + mImageDataList +
                ", mActionInfo=" + mActionInfo +
                ", mOrder=" + mOrder +
                ", mShowTime=" + mShowTime +
                '}';
    }
}
