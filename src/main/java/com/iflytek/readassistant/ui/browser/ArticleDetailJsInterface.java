/*
 * Bridge object that the article WebView exposes to page script. Each annotated method takes a
 * JSON string from the page, parses it with parseSubscribeInfo or parseIndex, and then opens a
 * screen, changes a subscription, or returns a JSON reply built by toJsonString or
 * toJsonStringVersion. The context, large-image list and listener are set once in the constructor
 * and used for as long as the bridge lives. WebView calls these methods on its own background
 * thread, not the UI thread.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.iflytek.lib.base.util.Logger;
import com.iflytek.lib.base.util.system.NetworkUtils;
import com.iflytek.readassistant.base.utils.NavigationUtils;
import com.iflytek.readassistant.base.utils.StringUtils;
import com.iflytek.readassistant.business.image.LargeImageData;
import com.iflytek.readassistant.business.subscribe.ArticleInfo;
import com.iflytek.readassistant.business.subscribe.SubscribeManager;
import com.iflytek.readassistant.ui.main.explore.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeManager;
import com.iflytek.readassistant.ui.thumb.ThumbManager;
import com.iflytek.readassistant.ui.thumb.ThumbPreviewActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * 文章详情的js交互函数
 *
 */
public class ArticleDetailJsInterface {

    private static final String TAG = "ArticleDetailJsInterface";

    private Context mContext;

    /** 大图数据列表 */
    private List<LargeImageData> mLargeImageDataList;

    private ArticleDetailListener mListener;

    /**
     * The image list is stored as the reference passed in, so startThumb hands ThumbManager
     * whatever that list holds at call time. The listener may be null, and startShare checks for
     * that.
     */
    public ArticleDetailJsInterface(Context context, List<LargeImageData> largeImageDataList, ArticleDetailListener listener) {
        mContext = context;
        mListener = listener;
        mLargeImageDataList = largeImageDataList;
    }

    @JavascriptInterface
    public void startSubscribeDetail(String jsonString) {
        Logger.d(TAG, "startSubscribeDetail() | jsonString = " + jsonString);
        ArticleInfo articleInfo = parseSubscribeInfo(jsonString);
        // Both a parse failure (null) and an empty subId are rejected. For example,
        // {"subId":"","hasSubed":true} only logs and opens nothing.
        if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getId())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_SUBSCRIBE_INFO", articleInfo);
            NavigationUtils.startActivity(mContext, SubscribeDetailActivity.class, bundle);
        } else {
            Logger.d(TAG, "startSubscribeDetail() | subscribeInfo is null");
        }
    }

    @JavascriptInterface
    public void userSubscribe(String jsonString) {
        Logger.d(TAG, "userSubscribe() | jsonString = " + jsonString);
        ArticleInfo articleInfo = parseSubscribeInfo(jsonString);
        if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getId())) {
            // The page's hasSubed value is the state wanted: true subscribes, false unsubscribes.
            if (articleInfo.isSubscribed()) {
                SubscribeManager.getInstance().subscribe(articleInfo);
            } else {
                SubscribeManager.getInstance().unsubscribe(articleInfo);
            }
        } else {
            Logger.d(TAG, "userSubscribe() | subscribeInfo is null");
        }
    }

    @JavascriptInterface
    public String checkSubscribe(String jsonString) {
        // Stays false unless the id is found, so bad JSON, an empty id or an empty subscribe list
        // all reply {"hasSubed":false}.
        boolean isUserSubscribeId = false;
        Logger.d(TAG, "checkSubscribe() | jsonString = " + jsonString);
        String returnJson;
        ArticleInfo articleInfo = parseSubscribeInfo(jsonString);
        if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getId())) {
            UserSubscribeManager subscribeManager = UserSubscribeManager.getInstance();
            String subscribeId = articleInfo.getId();
            if (!StringUtils.isEmpty(subscribeId)) {
                // Membership is checked against UserSubscribeManager's id list. The hasSubed flag
                // sent by the page is ignored here.
                List<String> subscribeIdList = subscribeManager.getSubscribeIdList();
                if (!StringUtils.isEmptyList(subscribeIdList)) {
                    isUserSubscribeId = subscribeIdList.contains(subscribeId);
                }
            }
            Logger.d(TAG, "checkSubscribe() | isUserSubscribeId = " + isUserSubscribeId);
            returnJson = toJsonString(isUserSubscribeId);
        } else {
            Logger.d(TAG, "userSubscribe() | subscribeInfo is null");
            returnJson = toJsonString(false);
        }
        return returnJson;
    }

    @JavascriptInterface
    public void startThumb(String jsonString) {
        Logger.d(TAG, "startThumb() | jsonString = " + jsonString);
        // Bad JSON gives -1 and returns early. A JSON object without "index" gives optInt's
        // default of 0, which opens the first image.
        int index = parseIndex(jsonString);
        if (index < 0) {
            Logger.d(TAG, "startThumb() | index = -1");
            return;
        }
        // 大图列表先存入单例，再打开大图预览页面
        ThumbManager.getInstance().setCurrentIndex(index);
        ThumbManager.getInstance().setImageList(mLargeImageDataList);
        NavigationUtils.startActivity(mContext, ThumbPreviewActivity.class, null);
    }

    @JavascriptInterface
    public String getVersion() {
        // The reply has the form {"version":"<name>"}, built by toJsonStringVersion.
        String versionName = NetworkUtils.getVersionName();
        Logger.d(TAG, "getVersion() | version = " + versionName);
        return toJsonStringVersion(versionName);
    }

    @JavascriptInterface
    public void startShare() {
        if (mListener != null) {
            mListener.share();
        }
    }

    /**
     * Returns null only when the string cannot be parsed as a JSON object, which includes null
     * input. Missing keys become "" for id and name and false for hasSubed, so callers must still
     * check for an empty id.
     */
    private ArticleInfo parseSubscribeInfo(String jsonString) {
        ArticleInfo articleInfo = new ArticleInfo();
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            String subId = jsonObj.optString("subId");
            String subName = jsonObj.optString("subName");
            boolean hasSub = jsonObj.optBoolean("hasSubed");
            articleInfo.setId(subId);
            articleInfo.setName(subName);
            articleInfo.setSubscribed(hasSub);
        } catch (Exception e) {
            articleInfo = null;
        }
        return articleInfo;
    }

    /**
     * -1 means the string could not be parsed. A missing key yields 0, and a negative value is
     * passed through for startThumb to reject.
     */
    private int parseIndex(String jsonString) {
        int index = -1;
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            index = jsonObj.optInt("index");
        } catch (Exception e) {
        }
        return index;
    }

    /**
     * Builds {"hasSubed":true} or {"hasSubed":false}. It returns null only if building the object
     * throws.
     */
    public String toJsonString(boolean hasSubed) {
        String attributes = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("hasSubed", hasSubed);
            attributes = obj.toString();
        } catch (Exception ignore) {
        }
        return attributes;
    }

    /**
     * With org.json, putting a null value removes the key, so a null versionName produces "{}".
     */
    public String toJsonStringVersion(String versionName) {
        String attributes = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("version", versionName);
            attributes = obj.toString();
        } catch (Exception ignore) {
        }
        return attributes;
    }

}
