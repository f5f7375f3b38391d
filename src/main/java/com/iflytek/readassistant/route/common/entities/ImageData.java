/*
 * Holds one image's URLs, size, label and description, and converts it to and from JSON using the
 * same key set in both directions. fromJsonString parses the text and passes the object to
 * fromJsonObject. toJsonObject writes each field back, and toJsonString renders the result.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

import com.iflytek.ys.core.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageData implements JsonModel, Serializable {
    /**
     * The original image URL has no constant. It is read and written under the literal key
     * originUrl, in camel case, unlike the snake case img_url.
     */
    private static final String KEY_IMG_URL = "img_url";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_LABEL = "label";
    private static final String KEY_DESC = "desc";

    private String imageUrl;
    private String originUrl;
    private int width;
    private int height;
    /**
     * Label a new instance holds before any JSON is read.
     */
    public static final String DEFAULT_LABEL = "0";
    private String label = DEFAULT_LABEL;
    private String desc;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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
        // Every call overwrites every field. A missing key gives an empty string or 0, not null.
        setImageUrl(jsonObject.optString(KEY_IMG_URL));
        setDesc(jsonObject.optString(KEY_DESC));
        setHeight(jsonObject.optInt(KEY_HEIGHT));
        setWidth(jsonObject.optInt(KEY_WIDTH));
        // optString returns an empty string when label is missing, so parsing replaces
        // DEFAULT_LABEL. A new instance has label "0", but after reading {"img_url":"x"} its label
        // is empty.
        setLabel(jsonObject.optString(KEY_LABEL));
        setOriginUrl(jsonObject.optString("originUrl"));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // Width and height are always written, 0 when unset. Null strings are dropped by org.json,
        // so they read back as empty strings.
        JSONObject object = new JSONObject();
        object.put(KEY_IMG_URL, imageUrl);
        object.put(KEY_DESC, desc);
        object.put(KEY_HEIGHT, height);
        object.put(KEY_WIDTH, width);
        object.put(KEY_LABEL, label);
        object.put("originUrl", originUrl);
        return object;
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
    public String toString() {
        return "ImageData{" +
                "mImageUrl='" + imageUrl + '\'' +
                ", mWidth=" + width +
                ", mHeight=" + height +
                ", mLabel='" + label + '\'' +
                ", mDesc='" + desc + '\'' +
                ", mOriginImgUrl='" + originUrl + '\'' +
                '}';
    }
}
