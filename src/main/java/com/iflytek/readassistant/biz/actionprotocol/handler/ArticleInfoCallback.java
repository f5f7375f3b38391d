/*
 * Handles the article-detail response requested by BroadcastHandler when playMode is "1". Each
 * outcome except cancel first dismisses the loading dialog that BroadcastHandler showed. An empty
 * list or an error shows a failure toast. Otherwise the first article becomes a one-item play
 * list. That list is cached in DocumentManager as a subscribe article, and BroadcastActivity is
 * then opened from the activity that was on top when the request started.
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

class ArticleInfoCallback implements ResultCallback2<List<ArticleInfo>> {
	
	/**
	 * Only read for its appContext, which the failure toasts use.
	 */
	final BroadcastHandler handler;
	/**
	 * Shown by BroadcastHandler before the request is sent; this callback is the one that
	 * dismisses it.
	 */
	final LoadingDialog loadingDialog;
	/**
	 * The activity that was on top when the request was made; BroadcastActivity is started from
	 * it, not from the application context.
	 */
	final Activity activity;
	
	ArticleInfoCallback(BroadcastHandler handler, LoadingDialog loadingDialog, Activity activity) {
		this.handler = handler;
		this.loadingDialog = loadingDialog;
		this.activity = activity;
	}

	@Override
	public void onResult(List<ArticleInfo> articleInfoList, long sid) {
		SdkLog.debug("BroadcastHandler", "onResult() | articleInfoList = " + articleInfoList);
		// Dismissed before the list is checked, so the dialog also closes when the result is null
		// or empty.
		loadingDialog.dismiss();
		if (CollectionUtils.isEmpty(articleInfoList)) {
			SdkLog.debug("BroadcastHandler", "onResult() | articleInfoList is null");
			ToastUtils.showToast(handler.appContext, "获取内容失败");
			return;
		}
		// Only the first article is used and any further entries are ignored; the id prefix is
		// always SERVER_TTS on this path.
		MetaData metaData = MetaDataUtils.buildMetaData(articleInfoList.get(0),
				IdPrefixType.SERVER_TTS);

		PlayListItem playListItem = new PlayListItem();
		playListItem.setOriginId(metaData.getOriginId());
		playListItem.setMetaData(metaData);
		// Stamped with the current wall-clock time in milliseconds.
		playListItem.setUpdateTime(System.currentTimeMillis());
		playListItem.setSource(ArticleSource.subscribe);
		//创建document
		CommonReadable readable = new CommonReadable(playListItem);
		// A list of exactly one readable is handed to DocumentManager with position 0 and the
		// SUBSCRIBE_ARTICLE type. This happens before BroadcastActivity is started, so the
		// document is cached by the time the page opens.
		List<Readable> readables = new ArrayList<Readable>();
		readables.add(readable);
		//缓存到DocumentManager
		DocumentManager.getInstance().addReadables(readables, 0, DocumentType.SUBSCRIBE_ARTICLE);
		//在朗读页面中播放
		AndroidUtil.startActivitySafely(activity, new Intent(activity, BroadcastActivity.class));
	}

	@Override
	public void onError(String errorCode, String errorMsg, long sid) {
		SdkLog.debug("BroadcastHandler", "onError()| errorCode= " + errorCode);
		loadingDialog.dismiss();
		// The request failure shows the same toast as an empty result.
		ToastUtils.showToast(handler.appContext, "获取内容失败");
	}

	@Override
	public void onCancel(long sid) {
		SdkLog.debug("BroadcastHandler", "onCancel()");
	}
}
