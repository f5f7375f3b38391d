/*
 * Reads a JSON string and pulls out image URLs and a source name, with each static method parsing
 * it on its own; blank input yields null, and JSON parse errors are swallowed.
 */
package com.iflytek.readassistant.biz.listenfavorite.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessDataHelper {

    /**
     * 从数据中解析出全部图片url数组
     * 取middleImages中每项的imgUrl，为空时取originUrl
     */
    public static String[] getOriginalImageUrl(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<String> url = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-array middleImages leaves the list empty, so the result is a
            // zero-length array.
            JSONArray midJsonArray = jsonObject.optJSONArray("middleImages");//中图
            if (midJsonArray != null) {
                for (int i = 0; i < midJsonArray.length(); i++) {
                    JSONObject object = midJsonArray.optJSONObject(i);
                    if (object != null) {
                        String uri = object.optString("imgUrl");
                        if (TextUtils.isEmpty(uri)) {
                            // For example, an item with an empty imgUrl and an originUrl of "a"
                            // contributes "a"; if both are empty, the item is skipped.
                            uri = object.optString("originUrl");
                        }
                        if (TextUtils.isEmpty(uri)) {
                            continue;
                        }
                        url.add(uri);
                    }
                }

            }
        } catch (JSONException e) {
            //没有catch 业务没有影响
        }
        // Malformed JSON returns an empty array here, not null, unlike blank input.
        return url.toArray(new String[0]);
    }

    /**
     * 从数据的sourceName字段中提取来源
     */
    public static String getSourceName(String json) {
        String sourceName = null;
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A missing key yields an empty string; only a parse failure leaves null.
            sourceName = new JSONObject(json).optString("sourceName");
        } catch (JSONException e) {
            // 解析失败时返回null
        }
        return sourceName;
    }
}
