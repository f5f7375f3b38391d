/*
 * Exposes methods that page JavaScript in a WebView calls to open a subscription's detail page,
 * subscribe or unsubscribe, ask whether a subscription exists, preview large images, read the app
 * version and trigger sharing. Each JSON-taking method parses its argument through
 * parseSubscribeInfo or parseIndex. When parsing fails or the subId is empty, it returns quietly
 * or answers false. The image list and share listener come from the constructor: the list is
 * handed to ThumbBlackboard, and the listener is used by startShare.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.ui.thumb.ThumbPreviewActivity;
import com.iflytek.readassistant.biz.detailpage.ui.thumb.ThumbBlackboard;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

import org.json.JSONObject;

/**
 * 详情页与js交互接口
 */
public class ArticleDetailJsInterface extends BaseWebInterface {
    private static final String TAG = "ArticleDetailJsInterface";
    private static final String VERSION = "version";
    private static final String HAS_SUBED = "hasSubed";

    /**
     * May be null; startShare then does nothing.
     */
    private ShareListener mListener;
    /**
     * Handed to ThumbBlackboard on each startThumb call.
     */
    private List<ImageData> mLargeImageDataList;

    public ArticleDetailJsInterface(Context context, WebView webView, List<ImageData> imageDataList,
            ShareListener listener) {
        super(context, webView);
        mListener = listener;
        mLargeImageDataList = imageDataList;
    }

    /**
     * Opens SubscribeDetailActivity with the parsed SubscribeInfo under the EXTRA_SUBSCRIBE_INFO
     * key; input that fails to parse or has no subId opens nothing.
     */
    @JavascriptInterface
    public void startSubscribeDetail(String jsonString) {
        SdkLog.debug(TAG, "startSubscribeDetail() | jsonString = " + jsonString);
        SubscribeInfo info = parseSubscribeInfo(jsonString);
        if (info == null || StringUtils2.isEmpty(info.getSubId())) {
            SdkLog.debug(TAG, "startSubscribeDetail() | subscribeInfo is null");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_SUBSCRIBE_INFO", info);
        AndroidUtil.gotoActivity(mContext, SubscribeDetailActivity.class, bundle);
    }

    /**
     * 订阅或取消订阅电台
     * 参数：{"subId":0,"subName":"脱口秀","hasSubed":true}
     */
    @JavascriptInterface
    public void userSubscribe(String jsonString) {
        SdkLog.debug(TAG, "userSubscribe() | jsonString = " + jsonString);
        SubscribeInfo info = parseSubscribeInfo(jsonString);
        if (info == null || StringUtils2.isEmpty(info.getSubId())) {
            SdkLog.debug(TAG, "userSubscribe() | subscribeInfo is null");
            return;
        }
        // The hasSubed flag in the argument is the wanted state, not the current one: true
        // subscribes, false unsubscribes.
        if (info.isSubed()) {
            SubscribeManager.getInstance().subscribe(info);
        } else {
            SubscribeManager.getInstance().unsubscribe(info);
        }
    }

    /**
     * 检查是否已订阅电台
     * 参数：{"subId":0,"subName":"脱口秀","hasSubed":true}
     */
    @JavascriptInterface
    public String checkSubscribe(String jsonString) {
        SdkLog.debug(TAG, "checkSubscribe() | jsonString = " + jsonString);
        SubscribeInfo info = parseSubscribeInfo(jsonString);
        if (info == null || StringUtils2.isEmpty(info.getSubId())) {
            SdkLog.debug(TAG, "userSubscribe() | subscribeInfo is null");
            // Unparseable input or an empty subId answers as not subscribed rather than with an
            // error.
            return JsonBuilder.create().put(HAS_SUBED, false).toJsonString();
        }
        // The answer comes from UserSubscribeManager, while userSubscribe changes state through
        // SubscribeManager.
        boolean hasSubed = UserSubscribeManager.getInstance().containsSubscribeId(info.getSubId());
        SdkLog.debug(TAG, "checkSubscribe() | isUserSubscribeId = " + hasSubed);
        return JsonBuilder.create().put(HAS_SUBED, hasSubed).toJsonString();
    }

    /**
     * 点击大图
     * 参数：{"index":0}
     */
    @JavascriptInterface
    public void startThumb(String jsonString) {
        SdkLog.debug(TAG, "startThumb() | jsonString = " + jsonString);
        int index = parseIndex(jsonString);
        // parseIndex gives -1 for unparseable JSON, but optInt gives 0 when index is missing or
        // not a number, so {} still starts the preview at index 0; only a negative value stops
        // here.
        if (index < 0) {
            SdkLog.debug(TAG, "startThumb() | index = -1");
            return;
        }

        // Index and list are stored in ThumbBlackboard before the preview starts, because the
        // activity is started with a null bundle.
        ThumbBlackboard.getInstance().setShowIndex(index);
        ThumbBlackboard.getInstance().setLargeImageDataList(mLargeImageDataList);
        AndroidUtil.gotoActivity(mContext, ThumbPreviewActivity.class, null);
    }

    /**
     * 获取app版本信息
     * 返回：{"version":"1.0.0"}
     */
    @JavascriptInterface
    public String getVersion() {
        String version = EnvironmentInfo.getVersionName();
        SdkLog.debug(TAG, "getVersion() | version = " + version);
        return JsonBuilder.create().put(VERSION, version).toJsonString();
    }

    @JavascriptInterface
    public void startShare() {
        if (mListener != null) {
            mListener.onShare();
        }
    }

    /**
     * Reads subId, subName and hasSubed with opt getters, so missing keys become empty strings or
     * false instead of failing. A null or malformed string throws inside the try and yields null.
     */
    private SubscribeInfo parseSubscribeInfo(String jsonString) {
        SubscribeInfo info = new SubscribeInfo();
        try {
            JSONObject obj = new JSONObject(jsonString);
            if (obj == null) {
                return null;
            }
            info.setSubId(obj.optString("subId"));
            info.setName(obj.optString("subName"));
            info.setSubed(obj.optBoolean(HAS_SUBED));
            return info;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Returns the index key as an int, or -1 when the string cannot be parsed as a JSON object.
     */
    private int parseIndex(String jsonString) {
        try {
            JSONObject obj = new JSONObject(jsonString);
            if (obj == null) {
                return -1;
            }
            return obj.optInt("index");
        } catch (Exception e) {

        }
        return -1;
    }

    /**
     * Called directly from startShare, so it runs on the thread that delivered the JavaScript
     * call.
     */
    public interface ShareListener {
        void onShare();
    }
}
