/*
 * Models a splash item with an id, name, description, one image, an action and a start and end
 * time. It can be filled from a protobuf-generated CommonResponseProto.SplashInfo through
 * fromGenerated, or from org.json through the JsonModel methods. fromGenerated parses the proto's
 * image list and action through ProtoEntityParseUtils, while fromJsonObject passes the nested
 * image and action to their own fromJsonObject. toJsonObject writes the same keys that
 * fromJsonObject reads.
 */
package com.iflytek.readassistant.biz.data.voice;

import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.json.JsonModel;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashInfo implements JsonModel, Serializable {
    private String splashId;
    private String name;
    private String desc;
    private ImageData imgData;
    private ActionInfo actionInfo;
    /**
     * Both times are longs copied as they are from the proto or the JSON. Nothing here compares
     * them or checks that the start comes before the end.
     */
    private long startTime;
    private long endTime;

    private static final String SPLASH_ID_KEY = "splashId";
    private static final String NAME_KEY = "name";
    private static final String DESC_KEY = "desc";
    private static final String IMG_DATA_KEY = "imgData";
    /**
     * There are no constants for the start and end times. Both JSON methods spell those keys as
     * literals, and the two spellings must stay identical.
     */
    private static final String ACTION_INFO_KEY = "actionInfo";


    public static SplashInfo fromGenerated(CommonResponseProto.SplashInfo protoSplash) {
        // A null proto gives null, not an empty SplashInfo.
        if (protoSplash == null) {
            return null;
        }

        SplashInfo splashInfo = new SplashInfo();
        splashInfo.setSplashId(protoSplash.splashId);
        splashInfo.setName(protoSplash.name);
        splashInfo.setDesc(protoSplash.desc);
        // Only the first parsed image is kept. For example, a proto with three images yields the
        // first one, and an empty parse result leaves imgData null.
        List<ImageData> imageDatas = ProtoEntityParseUtils.parseImageDataList(protoSplash.imgs);
        if (!CollectionUtils.isEmpty(imageDatas)) {
            splashInfo.setImgData(imageDatas.get(0));
        }
        // Stores whatever ProtoEntityParseUtils returns, with no check here on whether the proto had an
        // action.
        splashInfo.setActionInfo(ProtoEntityParseUtils.parseActionInfo(protoSplash.actionInfo));
        splashInfo.setStartTime(protoSplash.startTime);
        splashInfo.setEndTime(protoSplash.endTime);

        return splashInfo;
    }

    public String getSplashId() {
        return splashId;
    }

    public void setSplashId(String splashId) {
        this.splashId = splashId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ImageData getImgData() {
        return imgData;
    }

    public void setImgData(ImageData imgData) {
        this.imgData = imgData;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public void setActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public void fromJsonString(String jsonString) throws JSONException {
        fromJsonObject(new JSONObject(jsonString));
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // A null object leaves all fields unchanged.
        if(jsonObject == null) {
            return;
        }

        this.setSplashId(jsonObject.optString(SPLASH_ID_KEY));
        this.setName(jsonObject.optString(NAME_KEY));
        this.setDesc(jsonObject.optString(DESC_KEY));

        // Unlike the null checks in toJsonObject, this always replaces the image and action with
        // fresh objects. When a key is missing or is not an object, optJSONObject passes null to
        // their fromJsonObject.
        ImageData img = new ImageData();
        img.fromJsonObject(jsonObject.optJSONObject(IMG_DATA_KEY));
        this.setImgData(img);

        ActionInfo actionInfo = new ActionInfo();
        actionInfo.fromJsonObject(jsonObject.optJSONObject(ACTION_INFO_KEY));
        this.setActionInfo(actionInfo);

        // Missing times read as 0.
        this.setStartTime(jsonObject.optLong("startTime"));
        this.setEndTime(jsonObject.optLong("endTime"));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(SPLASH_ID_KEY, splashId);
        jsonObject.put(NAME_KEY, name);
        jsonObject.put(DESC_KEY, desc);
        // The image and action are written only when non-null. After fromJsonObject has run, both
        // are set, so both are written.
        if(imgData != null) {
            jsonObject.put(IMG_DATA_KEY, imgData.toJsonObject());
        }
        if(actionInfo != null) {
            jsonObject.put(ACTION_INFO_KEY, actionInfo.toJsonObject());
        }
        // Times are always written, including 0.
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);

        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJsonObject().toString();
    }

    @Override
    public String toString() {
        // The labels use m-prefixed names such as mSplashId that differ from the field names, so
        // log text does not match the JSON keys.
        return "SplashInfo{" +
                "mSplashId='" + splashId + '\'' +
                ", mName='" + name + '\'' +
                ", mDesc='" + desc + '\'' +
                ", mImgData=" + imgData +
                ", mActionInfo=" + actionInfo +
                ", mStartTime=" + startTime +
                ", mEndTime=" + endTime +
                '}';
    }
}
