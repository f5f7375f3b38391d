package com.iflytek.readassistant.biz.actionprotocol.dispatch;

import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.util.ActionConstants;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds URLs of the form "<scheme>://<action>?key=value&..." with the scheme taken from the
 * ra_uri_scheme string. Each generate* method returns null when a required argument is missing.
 */
public class ProtocolHelper {
    private static final String TAG = "ProtocolHelper";

    public static String generateViewDetailUrl3(String articleId, String page, String entry) {
        return generateViewDetailUrl2(articleId, page, entry, null);
    }

    /**
     * articleId and page are required. entry and extra are added only when non-empty; extra is
     * URL-encoded.
     */
    public static String generateViewDetailUrl2(String articleId, String page, String entry, String extra) {
        SdkLog.debug(TAG, "generateViewDetailUrl() articleId = " + articleId
                + ", page = " + page + ", entry = " + entry);
        if (TextUtils.isEmpty(articleId)) {
            SdkLog.debug(TAG, "generateViewDetailUrl() articleId is empty");
            return null;
        }
        if (TextUtils.isEmpty(page)) {
            SdkLog.debug(TAG, "generateViewDetailUrl() page is empty");
            return null;
        }

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("articleId", articleId);
        paramMap.put("page", page);
        if (!TextUtils.isEmpty(entry)) {
            paramMap.put("entry", entry);
        }
        if (!TextUtils.isEmpty(extra)) {
            paramMap.put("extra", URLEncoder.encode(extra));
        }
        return generateUrl("viewDetail", paramMap);
    }

    public static String generateBrowseUrl2(String title, String url, String businessData, String page, String entry) {
        SdkLog.debug(TAG, "generateBrowseUrl() title = " + title + ", url = " + url + ", "
                + "businessData = " + businessData + ", page = " + page + ", entry = " + entry);
        if (TextUtils.isEmpty(url)) {
            SdkLog.debug(TAG, "generateBrowseUrl() url is empty");
            return null;
        }
        if (TextUtils.isEmpty(page)) {
            SdkLog.debug(TAG, "generateBrowseUrl() page is empty");
            return null;
        }

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("url", URLEncoder.encode(url));
        paramMap.put("page", page);
        if (!TextUtils.isEmpty(entry)) {
            paramMap.put("entry", entry);
        }
        if (!TextUtils.isEmpty(title)) {
            paramMap.put("title", title);
        }
        if (!TextUtils.isEmpty(businessData)) {
            paramMap.put("businessData", URLEncoder.encode(businessData));
        }
        return generateUrl("browse", paramMap);
    }

    public static String generateColumnUrl2(ColumnInfo columnInfo, String page, String entry) {
        SdkLog.debug(TAG, "generateColumnUrl() columnInfo = " + columnInfo + ", page = " + page + ", entry = " + entry);
        if (columnInfo == null) {
            SdkLog.debug(TAG, "generateColumnUrl() columnInfo is null");
            return null;
        }
        if (TextUtils.isEmpty(page)) {
            SdkLog.debug(TAG, "generateColumnUrl() page is empty");
            return null;
        }
        String columnId = columnInfo.getColumnId();
        if (StringUtils2.isEmpty(columnId)) {
            SdkLog.debug(TAG, "generateColumnUrl() columnId is empty");
            return null;
        }
        String location;
        if (ActionConstants.COLUMN_TYPE_RANK.equals(columnInfo.getType())) {
            location = "column_rank";
        } else if (ActionConstants.COLUMN_TYPE_HISTORY.equals(columnInfo.getType())) {
            location = "column_history";
        } else if (ActionConstants.COLUMN_TYPE_DAY_LISTEN.equals(columnInfo.getType())) {
            location = "day_listen";
        } else if (ActionConstants.COLUMN_TYPE_WEIBO.equals(columnInfo.getType())) {
            location = "weibo_news";
        } else {
            SdkLog.debug(TAG, "generateColumnUrl() column type is unsupported");
            return null;
        }

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("location", location);
        try {
            JSONObject extraJson = new JSONObject();
            extraJson.put("columnId", columnId);
            paramMap.put("extra", URLEncoder.encode(extraJson.toString()));
        } catch (JSONException e) {
            SdkLog.debugWithThrowable(TAG, "generateColumnUrl()", e);
        }
        paramMap.put("page", page);
        if (!TextUtils.isEmpty(entry)) {
            paramMap.put("entry", entry);
        }
        return generateUrl("jump", paramMap);
    }

    public static String generateJumpUrl2(String location, String extra, String page, String entry) {
        SdkLog.debug(TAG, "generateJumpUrl() location = " + location + ", page = " + page + ", entry = " + entry);
        if (TextUtils.isEmpty(location)) {
            SdkLog.debug(TAG, "generateJumpUrl() location is empty");
            return null;
        }
        if (TextUtils.isEmpty(page)) {
            SdkLog.debug(TAG, "generateJumpUrl() page is empty");
            return null;
        }

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("location", location);
        paramMap.put("page", page);
        if (!TextUtils.isEmpty(extra)) {
            paramMap.put("extra", URLEncoder.encode(extra));
        }
        if (!TextUtils.isEmpty(entry)) {
            paramMap.put("entry", entry);
        }
        return generateUrl("jump", paramMap);
    }

    /**
     * Values are appended exactly as stored, so callers must encode any value that needs it. A
     * null or empty map adds no "?".
     */
    private static String generateUrl(String actionName, HashMap<String, String> paramMap) {
        StringBuilder sb = new StringBuilder();
        sb.append(ReadAssistantApp.getAppContext().getString(R.string.ra_uri_scheme));
        sb.append("://");
        sb.append(actionName);
        if (paramMap != null && paramMap.size() != 0) {
            sb.append("?");
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        String url = sb.toString();
        SdkLog.debug(TAG, "generateUrl() url = " + url);
        return url;
    }

    /**
     * 生成活动业务数据
     *
     * @return json，出错时返回 null
     */
    public static String buildActivityJson(boolean isUnlock, List<SpeakerInfo> speakerList, String shareTitle,
                                           String shareSubTitle, String imgUrl) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("isUnlock", isUnlock);
            JsonUtils.putModelArray(obj, "speakerList", speakerList);
            obj.put("shareTitle", shareTitle);
            obj.put("shareSubTitle", shareSubTitle);
            obj.put("imgUrl", imgUrl);
            return obj.toString();
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "buildActivityJson()| error happened", e);
            return null;
        }
    }
}
