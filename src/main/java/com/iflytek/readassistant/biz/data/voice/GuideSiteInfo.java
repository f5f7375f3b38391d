/*
 * Models a guide site with an id, name, URL, image URL and an int image id, and builds it from two
 * sources. fromGenerated copies from the protobuf-generated CommonResponseProto.GuideSiteInfo, and
 * the JsonModel methods read and write org.json objects. Neither path touches mImgId, so it stays
 * 0 unless setImgId is called, and it is lost on a JSON round trip.
 */
package com.iflytek.readassistant.biz.data.voice;

import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.ys.core.json.JsonModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideSiteInfo implements JsonModel, Serializable {
    private String mId;
    private String mName;
    private String mUrl;
    private String mImgUrl;
    private int mImgId;

    private static final String ID_KEY = "id";
    private static final String NAME_KEY = "name";
    private static final String URL_KEY = "url";
    /**
     * This is a snake-case key, unlike the camelCase keys in BookInfo and SplashInfo. Anything
     * reading or writing this JSON must use it exactly as written.
     */
    private static final String IMG_URL_KEY = "img_url";

    /**
     * Returns null for a null proto instead of an empty object, so callers must check the result.
     */
    public static GuideSiteInfo fromGenerated(CommonResponseProto.GuideSiteInfo protoNote) {
        if (protoNote == null) {
            return null;
        }

        GuideSiteInfo guideSiteInfo = new GuideSiteInfo();
        // Proto field names differ from the model's: siteId becomes id and siteUrl becomes url.
        guideSiteInfo.setId(protoNote.siteId);
        guideSiteInfo.setName(protoNote.name);
        guideSiteInfo.setImgUrl(protoNote.imgUrl);
        guideSiteInfo.setUrl(protoNote.siteUrl);

        return guideSiteInfo;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public int getImgId() {
        return mImgId;
    }

    public void setImgId(int imgId) {
        mImgId = imgId;
    }

    @Override
    public void fromJsonString(String jsonString) throws JSONException {
        fromJsonObject(new JSONObject(jsonString));
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        // A null object leaves all fields unchanged; otherwise, missing keys read as empty
        // strings.
        if(jsonObject == null) {
            return;
        }

        this.setId(jsonObject.optString(ID_KEY));
        this.setName(jsonObject.optString(NAME_KEY));
        this.setUrl(jsonObject.optString(URL_KEY));
        this.setImgUrl(jsonObject.optString(IMG_URL_KEY));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // org.json drops a null field from the output, so that field reads back as an empty
        // string.
        jsonObject.put(ID_KEY, mId);
        jsonObject.put(NAME_KEY, mName);
        jsonObject.put(URL_KEY, mUrl);
        jsonObject.put(IMG_URL_KEY, mImgUrl);
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJsonObject().toString();
    }

    @Override
    public String toString() {
        return "GuideSiteInfo{" +
                "mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mImgUrl='" + mImgUrl + '\'' +
                ", mImgId=" + mImgId +
                '}';
    }
}
