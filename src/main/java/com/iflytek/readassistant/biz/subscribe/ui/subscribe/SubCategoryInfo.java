/*
 * Holds one subscription category (id, name and image URL) and converts it to and from JSON and
 * from the protobuf response type. JSON parsing fills the existing object in place. toJsonObject
 * writes the same three keys that fromJsonObject reads, so a round trip of non-null values keeps
 * all three fields.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.ys.core.json.JsonModel;
import com.iflytek.ys.core.log.SdkLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户订阅源
 */

public class SubCategoryInfo implements JsonModel, Serializable{

    private static final String TAG = "SubCategoryInfo";
    private String categoryId;
    private String name;
    private String imgUrl;

    @Override
    public void fromJsonString(String jsonString) throws JSONException {
        // A null or empty string leaves every field unchanged instead of throwing. Malformed
        // non-empty text still throws JSONException from the JSONObject constructor.
        if(TextUtils.isEmpty(jsonString)) {
            SdkLog.debug(TAG, "parseJson() jsonString is empty");
            return;
        }

        JSONObject jsonObject = new JSONObject(jsonString);
        fromJsonObject(jsonObject);
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null) {
            SdkLog.debug(TAG, "parseJson() jsonObject is empty");
            return;
        }
        // Each key falls back to the field's current value, so a missing key keeps what the object
        // already held. For example, parsing {"name":"a"} into an object whose categoryId is "7"
        // keeps "7" and sets the name to "a".
        setCategoryId(jsonObject.optString("categoryId", categoryId));
        setName(jsonObject.optString("name", name));
        setImgUrl(jsonObject.optString("imgUrl", imgUrl));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put with a null value removes the key, so null fields are left out of the
        // output rather than written as null.
        jsonObject.put("categoryId", categoryId);
        jsonObject.put("name", name);
        jsonObject.put("imgUrl", imgUrl);
		return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJsonObject().toString();
    }

    /**
     * Returns null for a null proto; otherwise it copies the three fields one to one into a new
     * object.
     */
    public static SubCategoryInfo fromProto(CommonResponseProto.SubCategoryInfo subCategoryProto) {
        if(subCategoryProto == null) {
            return null;
        }

        SubCategoryInfo subCategoryInfo = new SubCategoryInfo();
        subCategoryInfo.setCategoryId(subCategoryProto.categoryId);
        subCategoryInfo.setName(subCategoryProto.name);
        subCategoryInfo.setImgUrl(subCategoryProto.imgUrl);
        return subCategoryInfo;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SubCategoryInfo{");
        sb.append("mCategoryId='").append(categoryId).append('\'');
        sb.append(", mName='").append(name).append('\'');
        sb.append(", mImgUrl='").append(imgUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
