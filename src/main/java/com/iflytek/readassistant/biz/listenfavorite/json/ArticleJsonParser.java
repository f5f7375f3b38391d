/*
 * Reads display fields from an article's JSON text: the list of middle image URLs and the source
 * name. Both methods return null for empty input. Otherwise they parse with org.json and tolerate
 * missing keys.
 */
package com.iflytek.readassistant.biz.listenfavorite.json;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章相关Json解析工具类
 */
public class ArticleJsonParser {

    /**
     * 解析中图图片列表
     */
    public static String[] parseMiddleImages(String jsonStr) {
        // Null or empty text returns null, unlike malformed JSON, which returns a zero-length
        // array.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        List<String> imgUrls = new ArrayList<>();
        try {
            JSONObject articleObj = new JSONObject(jsonStr);
            JSONArray imgArray = articleObj.optJSONArray("middleImages");
            if (imgArray != null) {
                for (int i = 0; i < imgArray.length(); i++) {
                    // Non-object array entries are skipped. For each image object, imgUrl is
                    // preferred and originUrl is the fallback, and entries with neither are
                    // dropped.
                    JSONObject imgObj = imgArray.optJSONObject(i);
                    if (imgObj != null) {
                        // 优先取imgUrl
                        String imgUrl = imgObj.optString("imgUrl");
                        // 如果不存在，取图片原始url
                        if (TextUtils.isEmpty(imgUrl)) {
                            imgUrl = imgObj.optString("originUrl");
                        }
                        if (!TextUtils.isEmpty(imgUrl)) {
                            imgUrls.add(imgUrl);
                        }
                    }
                }
            }

        } catch (JSONException e) {
        }

        // Malformed JSON gives a zero-length array here, and so does a missing middleImages key.
        return imgUrls.toArray(new String[0]);
    }

    /**
     * 解析文章来源名
     */
    public static String parseSourceName(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        try {
            JSONObject articleObj = new JSONObject(jsonStr);
            // optString returns an empty string, not null, when sourceName is absent.
            return articleObj.optString("sourceName");
        } catch (JSONException e) {

        }
        // Reached only when the text is not valid JSON.
        return null;
    }
}
