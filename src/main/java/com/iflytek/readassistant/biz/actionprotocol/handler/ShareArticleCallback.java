/*
 * Handles the share-detail response requested by BroadcastHandler when playMode is "2". The
 * loading dialog is dismissed first. A null result, an empty item list or a null first item each
 * shows a failure toast. Otherwise the share type of the first item chooses the id prefix and
 * article source, and its article is built into a one-item play list. That list is cached in
 * DocumentManager as an article document, and BroadcastActivity is opened from the activity that
 * was on top.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.voice.UserProfileResult;
import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ShareArticleCallback implements ResultCallback2<UserProfileResult> {
	
	final BroadcastHandler handler;
	final LoadingDialog loadingDialog;
	/**
	 * The activity that was on top when the request started; it launches BroadcastActivity.
	 */
	final Activity activity;
	
	ShareArticleCallback(BroadcastHandler handler, LoadingDialog loadingDialog, Activity activity) {
		this.handler = handler;
		this.loadingDialog = loadingDialog;
		this.activity = activity;
	}

	@Override
	public void onResult(UserProfileResult userResult, long sid) {
		SdkLog.debug("BroadcastHandler", "onResult()");

		// Dismissed before any check, so every failure branch below leaves the dialog closed.
		loadingDialog.dismiss();
		if (userResult == null) {
			ToastUtils.showToast(handler.appContext, "获取内容失败");
			return;
		}
		List<ShareInfo> articleInfo = userResult.getProfileItems();
		if (CollectionUtils.isEmpty(articleInfo)) {
			ToastUtils.showToast(handler.appContext, "获取内容失败");
			return;
		}

		// Only the first share item is used; later items are ignored.
		ShareInfo shareInfo = articleInfo.get(0);
		SdkLog.debug("BroadcastHandler", "startShareArticleBroadcast() shareInfo = " + shareInfo);
		if (shareInfo == null) {
			ToastUtils.showToast(handler.appContext, "获取内容失败");
			return;
		}
		ArticleInfo articleInfo2 = shareInfo.getArticleInfo();

		// These defaults apply to type "2" and to any type not listed below.
		IdPrefixType prefixType = IdPrefixType.SERVER_TTS;
		ArticleSource source = ArticleSource.subscribe;
		// For example, type "3" yields the USER_EDIT prefix and the user_edit source, while type
		// "4" yields SERVER_AUDIO and column.
		if (shareInfo.getType().equals("1")) {
			prefixType = IdPrefixType.URL_PARSE;
			source = ArticleSource.url_parse;
		} else if (shareInfo.getType().equals("2")) {
			prefixType = IdPrefixType.SERVER_TTS;
			source = ArticleSource.subscribe;
		} else if (shareInfo.getType().equals("3")) {
			prefixType = IdPrefixType.USER_EDIT;
			source = ArticleSource.user_edit;
		} else if (shareInfo.getType().equals("4")) {
			prefixType = IdPrefixType.SERVER_AUDIO;
			source = ArticleSource.column;
		}

		// The chosen prefix goes into the metadata, and its origin id becomes the play item's id.
		MetaData metaData = MetaDataUtils.buildMetaData(articleInfo2, prefixType);

		// 封装playItem对象
		PlayListItem playListItem = new PlayListItem();
		playListItem.setOriginId(metaData.getOriginId());
		playListItem.setMetaData(metaData);
		playListItem.setUpdateTime(System.currentTimeMillis());
		// The source follows the share type instead of always being subscribe.
		playListItem.setSource(source);
		//创建document
		CommonReadable readable = new CommonReadable(playListItem);
		List<Readable> readables = new ArrayList<Readable>();
		// Stored with position 0 and the ARTICLE_DOC type, unlike ArticleInfoCallback, which uses
		// SUBSCRIBE_ARTICLE.
		readables.add(readable);
		//缓存到DocumentManager
		DocumentManager.getInstance().addReadables(readables, 0, DocumentType.ARTICLE_DOC);
		//在朗读页面中播放
		AndroidUtil.startActivitySafely(activity, new Intent(activity, BroadcastActivity.class));
	}

	@Override
	public void onError(String errorCode, String errorMsg, long sid) {
		SdkLog.debug("BroadcastHandler", "onError()| errorCode= " + errorCode);
		loadingDialog.dismiss();
		// The request error shows the same toast as the empty-result cases.
		ToastUtils.showToast(handler.appContext, "获取内容失败");
	}

	@Override
	public void onCancel(long sid) {
		SdkLog.debug("BroadcastHandler", "onCancel()");
	}
	
}
