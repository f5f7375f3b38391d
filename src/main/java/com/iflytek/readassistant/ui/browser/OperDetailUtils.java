/*
 * Lets page JavaScript trigger native actions. startShareDetail runs ShareDetailRunnable through
 * LoginHelper once a login is in place. shareArticle and startArticleDetail parse their JSON
 * argument, check the required fields, and post a runnable to the main-thread handler.
 * JavascriptInterface methods are invoked off the UI thread, so this posting is how the work
 * reaches the main thread. When a required field is empty, nothing is posted.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.framework.core.utils.JsonUtils;
import com.iflytek.framework.core.utils.Logging;
import com.iflytek.readassistant.base.utils.MainThreadPoster;
import com.iflytek.readassistant.business.user.LoginHelper;
import com.iflytek.readassistant.business.user.LoginListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开图文和知识详情页工具类
 */
public class OperDetailUtils extends BaseJsInterface {

	private static final String ARTICLE_ID = "articleId";
	private static final String TITLE = "title";
	private static final String IMG_URL = "imgUrl";
	private static final String ACTIVITY_STR = "activityStr";
	private static final String TAG = "OperDetailUtils";

	private LoginListener mLoginListener;
	
	public OperDetailUtils(Context context, WebView webView) {
		super(context, webView);
	}
	
	@JavascriptInterface
	public void startShareDetail(){
		LoginHelper.runAfterLogin(new ShareDetailRunnable(this));
	}

	@JavascriptInterface
	public void shareArticle(String params){
		// JsonUtils reads each field out of the raw JSON text; a missing key counts as empty in
		// the checks below.
		final String articleId = JsonUtils.getString(params, ARTICLE_ID);
		final String activityStr = JsonUtils.getString(params, ACTIVITY_STR);
		final String title = JsonUtils.getString(params, TITLE);
		final String imgUrl = JsonUtils.getString(params, IMG_URL);
		// articleId, activityStr and title are required; imgUrl may be empty and is passed on
		// unchanged.
		if (!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(activityStr) && !TextUtils.isEmpty(title)) {
			MainThreadPoster.getHandler().post(new ShareArticleRunnable(this, articleId, title, imgUrl, activityStr));
		} else {
			Logging.debug(TAG, "shareArticle()");
		}
	}
	
	@JavascriptInterface
	public void startArticleDetail(String params){
		final String articleId = JsonUtils.getString(params, ARTICLE_ID);
		final String activityStr = JsonUtils.getString(params, ACTIVITY_STR);
		if (!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(activityStr)) {
			// With activityStr "a1", attachTag becomes {"earnReward":true,"activityStr":"a1"}.
			String attachTag = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("earnReward", true);
				jsonObject.put("activityStr", activityStr);
				attachTag = jsonObject.toString();
			} catch (JSONException e) {
				Logging.error(TAG, "startArticleDetail()", e);
			}
			// If building the JSON threw, attachTag is still null here and the runnable is posted
			// with that null.
			MainThreadPoster.getHandler().post(new ArticleDetailRunnable(this, articleId, attachTag));
		}
	}
	
}
