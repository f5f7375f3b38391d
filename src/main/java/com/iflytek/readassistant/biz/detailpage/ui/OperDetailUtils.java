/*
 * Bridges an operations web page to native sharing and article screens. The share-detail action
 * first requires login and then reloads through OperReloadCallback. Article sharing and article
 * opening parse JSON from the page and post a task to the main thread. Each task receives this
 * object. Results go back to the page through injectWebViewClientOptionDone as a quoted string.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONException;
import org.json.JSONObject;

public class OperDetailUtils extends BaseWebInterface {
    private static final String TAG = "OperDetailUtils";

    //页面打开类型
    private static final String TYPE = "type";
    //分享成功
    private static final String TYPE_SHARE_SUCCESS = "shareSuccess";
    //分享或打开文章 Id
    private static final String ARTICLE_ID = "articleId";
    //营销活动的必要参数
    private static final String ACTIVITY_STR = "activityStr";
    private static final String DATA = "data";
    //文章分享类型
    private static final String SHARE_ARTICLE_TYPE = "type";
    private static final String SHARE_ARTICLE_TYPE_ANSWER_LIVE = "answer_live";
    private static final String SHARE_ARTICLE_TYPE_EARN_REWARD = "earn_reward";
    //文章分享参数
    private static final String IMG_URL = "imgUrl";
    private static final String TITLE = "title";

    public OperDetailUtils(Context context, WebView webView) {
        super(context, webView);
    }

    @JavascriptInterface
    public void startShareDetail() {
        LoginHelper.requireLogin(new OperReloadCallback(this));
    }

    @JavascriptInterface
    public void shareArticle(String data) {
        String articleId = JsonUtils.parseStringOpt(data, ARTICLE_ID);
        String activityStr = JsonUtils.parseStringOpt(data, ACTIVITY_STR);
        String title = JsonUtils.parseStringOpt(data, TITLE);
        String imgUrl = JsonUtils.parseStringOpt(data, IMG_URL);
        String shareType = JsonUtils.parseStringOpt(data, SHARE_ARTICLE_TYPE);

        // articleId, activityStr and title are all required, while imgUrl and type are optional.
        // If any required field is missing, the call only writes a debug log.
        if (!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(activityStr) && !TextUtils.isEmpty(title)) {
            EarnAwardShareTask task = new EarnAwardShareTask(this ,shareType, articleId, title, imgUrl, activityStr);
            // Posted because JavascriptInterface calls arrive off the UI thread.
            TaskRunner.getMainHandler().post(task);
        }else {
            SdkLog.debug(TAG, "shareArticle()");
        }
    }

    @JavascriptInterface
    public void startArticleDetail(String data) {
        String articleId = JsonUtils.parseStringOpt(data, ARTICLE_ID);
        String activityStr = JsonUtils.parseStringOpt(data, ACTIVITY_STR);

        if (TextUtils.isEmpty(articleId)) {
            SdkLog.debug(TAG, "startArticleDetail() articleId is empty");
            return;
        }

        Boolean earnReward = false;
        String detailData = null;

        // activityStr counts as a reward only if it parses to a non-empty object or fails to
        // parse. For example, "{}" leaves detailData null, while "abc" yields
        // {"earnReward":true,"activityStr":"abc"}.
        if(!TextUtils.isEmpty(activityStr)){
            try {
                try {
                    earnReward = new JSONObject(activityStr).length() > 0;
                }catch (Exception e){
                    SdkLog.debug(TAG, "startArticleDetail()",e);
                    earnReward = true;
                }
                if(earnReward) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("earnReward", true);
                    jsonObject.put(ACTIVITY_STR, activityStr);
                    detailData = jsonObject.toString();
                }
            } catch (JSONException e) {
                SdkLog.debug(TAG, "startArticleDetail()", e);
            }
        }

        // The task always runs for a non-empty articleId, with null detailData when there is no
        // reward.
        TaskRunner.getMainHandler().post(new EarnAwardActionTask(this, articleId, detailData));
    }
    /**
     * 内部回调
     */
    final void injectWebViewClientOptionDone(String jsonString){
        // Does nothing when the WebView has already been cleared.
        if (mWebView == null) {
            return;
        }
        SdkLog.debug(TAG, "injectWebViewClientOptionDone()| jsonString = " + jsonString);
        //以 JS 字符串字面量传入，避免内容中的引号破坏脚本
        mWebView.loadUrl("javascript:onClientOptionDone(" + JSONObject.quote(jsonString) + ")");
    }

}
