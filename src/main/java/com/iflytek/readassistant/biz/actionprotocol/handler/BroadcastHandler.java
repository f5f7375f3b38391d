/*
 * Handles the "broadcast" protocol. While Home is not the top activity, the call is re-queued on
 * ProtocolDispatcher under "broadcast" and returns false. Otherwise playMode selects the request:
 * "1" fetches the article detail by URL for the given articleId, and "2" treats articleId as a
 * share id and fetches the share detail. Both paths show a loading dialog over the top activity
 * and pass this handler, the dialog and that activity to a callback, which dismisses the dialog
 * and opens the broadcast page.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolDispatcher;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandler;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.subscribe.article.ArticleDetailWithUrlRequestHelper;
import com.iflytek.readassistant.biz.userprofile.sharerequest.GetShareDetailRequestHelper;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 打开朗读页面协议处理类
 */
public class BroadcastHandler extends ProtocolHandler {

	// LOG TAG
	private static final String TAG = "BroadcastHandler";

	@Override
	protected boolean handle(Map<String, String> paramMap) {
		SdkLog.debug(TAG, "handleImpl() paramMap = " + paramMap);

		// Checked before the null test, so a null paramMap is still queued while Home is not on
		// top.
		if (!ActivityStack.getInstance().isActivityOnTop(Home.class)) {
			ProtocolDispatcher.getInstance().enqueueWithParams("broadcast",
					paramMap);
			return false;
		}

		if (paramMap == null) {
			return false;
		}
		final String articleId = paramMap.get("articleId");

		final String playMode = paramMap.get("playMode");

		// A missing playMode, or any value other than "1" or "2", starts nothing and returns
		// false.
		if ("1".equals(playMode)) {// urlScheme
			return startUrlSchemeBroadcast(articleId);
		} else if ("2".equals(playMode)) {// 网页分享
			return startShareArticleBroadcast(articleId);
		}
		return false;
	}

	/**
	 * urlScheme触发打开朗读页面
	 * 
	 * @param articleId
	 * @return
	 */
	private boolean startUrlSchemeBroadcast(String articleId) {
		SdkLog.debug(TAG, "startUrlSchemeBroadcast()");

		// TextUtils.isEmpty covers both a null and an empty articleId.
		if (TextUtils.isEmpty(articleId)) {
			SdkLog.debug(TAG, "startUrlSchemeBroadcast() articleId is empty");
			return false;
		}

		// Without a network no dialog is shown and no request is sent.
		if (!EnvironmentInfo.isNetworkAvailable()) {
			ToastUtils.showToast(appContext, "网络未连接");
			return false;
		}

		// If no activity is on top, nothing is requested, yet the method still returns true.
		Activity topActivity = ActivityStack.getInstance().getTopActivity();
		if (topActivity != null) {
			LoadingDialog dialog = new LoadingDialog(topActivity);
			dialog.setHintText("正在获取内容");
			// The dialog is shown before the request, and ArticleInfoCallback dismisses it when a
			// result or error arrives.
			dialog.show();

			// 请求服务器获取数据
			new ArticleDetailWithUrlRequestHelper().requestByUrl("2", articleId,
					new ArticleInfoCallback(this, dialog, topActivity));
		}
		return true;
	}

	private boolean startShareArticleBroadcast(String shareId) {
		SdkLog.debug(TAG, "startShareArticleBroadcast()");

		// On this path the articleId parameter is passed in as the share id.
		if (TextUtils.isEmpty(shareId)) {
			SdkLog.debug(TAG, "startShareArticleBroadcast() shareId is empty");
			return false;
		}
		if (!EnvironmentInfo.isNetworkAvailable()) {
			ToastUtils.showToast(appContext, "网络未连接");
			return false;
		}
		Activity topActivity = ActivityStack.getInstance().getTopActivity();
		if (topActivity != null) {
			LoadingDialog dialog = new LoadingDialog(topActivity);
			dialog.setHintText("正在获取内容");
			dialog.show();

			GetShareDetailRequestHelper helper = new GetShareDetailRequestHelper();
			// The share-detail request takes a list, so the single share id is wrapped in a
			// one-element list.
			List<String> ids = new ArrayList<String>();
			ids.add(shareId);
			helper.sendRequest(ids, true, null, new ShareArticleCallback(this, dialog,
					topActivity));
		}
		return true;
	}

	@Override
	protected String getAction() {
		return "BroadcastHandler";
	}
}
