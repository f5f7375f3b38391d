package com.iflytek.readassistant.biz.actionprotocol.dispatch;

import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.utils.ActionConstant;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolHelper {
	private static final String TAG = "ProtocolHelper";

    /**
     * Same as the four-argument overload with no extra value.
     */
    public static String generateViewDetailUrl(String articleId, String page, String entry) {
        return generateViewDetailUrl(articleId, page, entry, null);
    }

    public static String generateViewDetailUrl(String articleId, String page, String entry, String extra) {
        Logging.d(TAG, "generateViewDetailUrl() articleId = " + articleId
                + ", page = " + page + ", entry = " + entry);
        if (TextUtils.isEmpty(articleId)) {
            Logging.d(TAG, "generateViewDetailUrl() articleId is empty");
            return null;
        }
        if (TextUtils.isEmpty(page)) {
            Logging.d(TAG, "generateViewDetailUrl() page is empty");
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

    public static String generateBrowseUrl(String title, String url, String businessData, String page, String entry) {
        Logging.d(TAG, "generateBrowseUrl() title = " + title + ", url = " + url + ", "
                + "businessData = " + businessData + ", page = " + page + ", entry = " + entry);
        if (TextUtils.isEmpty(url)) {
            Logging.d(TAG, "generateBrowseUrl() url is empty");
            return null;
        }
        if (TextUtils.isEmpty(page)) {
            Logging.d(TAG, "generateBrowseUrl() page is empty");
            return null;
        }

        HashMap<String, String> paramMap = new HashMap<String, String>();
        // The target URL is encoded so its own ? and & characters do not split the outer query
        // string.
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

    /**
     * Maps the column type to a jump location and carries the column id inside an encoded extra
     * JSON object, e.g. {"columnId":"c9"}. Returns null for a null column, an empty page, an empty
     * column id, or any type outside the four handled ones.
     */
    public static String generateColumnUrl(ColumnInfo columnInfo, String page, String entry) {
        Logging.d(TAG, "generateColumnUrl() columnInfo = " + columnInfo + ", page = " + page + ", entry = " + entry);
        if (columnInfo == null) {
            Logging.d(TAG, "generateColumnUrl() columnInfo is null");
            return null;
        }
        if (TextUtils.isEmpty(page)) {
            Logging.d(TAG, "generateColumnUrl() page is empty");
            return null;
        }
        String columnId = columnInfo.getColumnId();
        if (StringUtils.isEmpty(columnId)) {
            Logging.d(TAG, "generateColumnUrl() columnId is empty");
            return null;
        }
        String location = "";
        if (ActionConstant.COLUMN_TYPE_ARTICLE_SET.equals(columnInfo.getType())) {
            location = "column_rank";
        } else if (ActionConstant.COLUMN_TYPE_HISTORY.equals(columnInfo.getType())) {
            location = "column_history";
        } else if (ActionConstant.COLUMN_TYPE_LISTEN_ANYTIME.equals(columnInfo.getType())) {
            location = "day_listen";
        } else if (ActionConstant.COLUMN_TYPE_WEIBO_NEWS.equals(columnInfo.getType())) {
            location ="weibo_news";
        } else {
            Logging.d(TAG, "generateColumnUrl() column type is unsupported");
            return null;
        }

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("location", location);
        // If building the JSON fails, the exception is logged and the URL is still produced, just
        // without the extra parameter.
        try {
            JSONObject extraJson = new JSONObject();
            extraJson.put("columnId", columnId);
            String extra = extraJson.toString();
            Logging.d(TAG, "generateColumnUrl() extra = " + extra);
            paramMap.put("extra", URLEncoder.encode(extra));
        } catch (JSONException e) {
            Logging.d(TAG, "generateColumnUrl()", e);
        }
        paramMap.put("page", page);
        if (!TextUtils.isEmpty(entry)) {
            paramMap.put("entry", entry);
        }
        return ProtocolHelper.generateUrl("jump", paramMap);
    }

    /**
     * Unlike generateColumnUrl, the location and extra come straight from the caller, and only
     * extra is encoded.
     */
    public static String generateJumpUrl(String location, String extra, String page, String entry) {
        Logging.d(TAG, "generateJumpUrl() location = " + location + ", page = " + page + ", entry = " + entry);
        if (TextUtils.isEmpty(location)) {
            Logging.d(TAG, "generateJumpUrl() location is empty");
            return null;
        }
        if (TextUtils.isEmpty(page)) {
            Logging.d(TAG, "generateJumpUrl() page is empty");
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
        return ProtocolHelper.generateUrl("jump", paramMap);
    }

	public static String generateUrl(String actionName, HashMap<String, String> paramMap) {
		Logging.d(TAG, "generateUrl() protocol = " + actionName + ", paramMap = " + paramMap);
		if (TextUtils.isEmpty(actionName)) {
			Logging.d(TAG, "generateUrl() protocol is empty");
			return null;
		}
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
			// Each pair is written with a trailing &, so the last character is removed; e.g.
			// {page=p1} becomes ?page=p1& and then ?page=p1.
			sb.deleteCharAt(sb.length() - 1);
		}
		String url = sb.toString();
		Logging.d(TAG, "generateUrl() url = " + url);
		return url;
	}
	
	/**
	 * 生成活动业务数据
	 * @return json，出错时返回 null
	 */
	public static String buildActivityJson(boolean isUnlock,List<SpeakerInfo> speakerList,String shareTitle,String shareSubTitle,String imgUrl){
		JSONObject obj=new JSONObject();
		// The catch covers putModelArray as well as the put calls, so a failure in any of them
		// discards the partly built object.
		try {
			obj.put("isUnlock", isUnlock);
			JsonUtils.putModelArray(obj, "speakerList", speakerList);
			obj.put("shareTitle", shareTitle);
			obj.put("shareSubTitle", shareSubTitle);
			obj.put("imgUrl", imgUrl);
			return obj.toString();
		} catch (Exception e) {
			Logging.d(TAG, "handleActionToActivity()| error happened", e);
			return null;
		}
	}
}
