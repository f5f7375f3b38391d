/*
 * Saves or modifies documents, then plays them through DocumentManager and can open the broadcast
 * page. saveArticleDocument and modifyDocument pass the work to the shared DocumentOperationHelper
 * and choose a play path from PlayMode and the save flag. saveArticleDocument also starts a
 * background fetch for missing article content. Both report to the SaveCallback at the end. The
 * fetched content arrives later through ArticleListCallback or ContentParseCallback, which write
 * it into MetaDataUpdateHelper. A single instance is shared through getInstance.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentOperationHelper;
import com.iflytek.readassistant.biz.novel.book.TaskFactory;
import com.iflytek.readassistant.biz.statistics.UploadUserArticleRequestHelper;
import com.iflytek.readassistant.biz.subscribe.article.ArticleDetailWithUrlRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档处理类，包括文档的存储和播放
 */
public final class DocumentHandler {

	private static final String LOG_TAG = "DocumentHandler";

	/**
	 * volatile so that the double-checked getInstance hands other threads a fully constructed
	 * object.
	 */
	private static volatile DocumentHandler INSTANCE;

	/**
	 * Set once in the constructor to the DocumentOperationHelper singleton. Saves and
	 * modifications go through it.
	 */
	private TaskFactory documentModel;

	private DocumentHandler() {
		documentModel = DocumentOperationHelper.getInstance();
	}

	public static DocumentHandler getInstance() {
		if (null == INSTANCE) {
			synchronized (DocumentHandler.class) {
				if (null == INSTANCE) {
					INSTANCE = new DocumentHandler();
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * onSuccess may receive null when no item could be created. onFailure is reached only from the
	 * play-without-save path.
	 */
	public interface SaveCallback {
		void onSuccess(DocumentItem document);
		void onFailure(DocumentItem document);
	}

	private void notifyCreated(SaveCallback callback, DocumentItem document) {
		if (callback != null) {
			callback.onSuccess(document);
		}
	}

	/**
	 * Routes to onFailure. saveArticleDocument calls it on the play-without-save path, after the
	 * item was created and played.
	 */
	private void notifyDone(SaveCallback callback, DocumentItem document) {
		if (callback != null) {
			callback.onFailure(document);
		}
	}

	/**
	 * 保存文档
	 *
	 * @param metaData            待录入数据
	 * @param mode                加录入之后的播放模式 {@link PlayMode#playBackground}表示后台播放
	 *                                          {@link PlayMode#playForeground}表示前台播放
	 *                                          {@link PlayMode#noPlay}表示不播
	 * @param source              数据来源
	 * @param autoStartBroadcast  是否自动启动播放
	 * @param saveDocument        是否保存到数据库
	 * @param autoNavigate        前台播放时是否直接启动 BroadcastActivity
	 * @param callback            外部回调
	 */
	public void saveArticleDocument(MetaData metaData, PlayMode mode, ArticleSource source,
									 boolean autoStartBroadcast, boolean saveDocument,
									 boolean autoNavigate, SaveCallback callback) {
		SdkLog.debug(LOG_TAG, "saveArticleDocument()" + "| " +
				"metaData= " + metaData + " playMode= " + mode +
				" playImmediately= " + autoStartBroadcast);

		DocumentItem documentItem = documentModel.saveHtmlDocument(metaData, source, saveDocument);

		// Runs even when saveHtmlDocument returns null, because the request depends only on metaData.
		// metaData must be non-null here.
		requestContentIfNeed(metaData);

		// A null item is reported as onSuccess(null), so callers must null-check the argument.
		if (documentItem == null) {
			SdkLog.debug(LOG_TAG, "saveArticleDocument()" + "| " +
					"created document info is null");
			notifyCreated(callback, null);
			return;
		}

		// Without saving, playback starts regardless of autoStartBroadcast and the callback gets
		// onFailure. With saving, autoStartBroadcast decides whether playback starts and the
		// callback gets onSuccess.
		if (!saveDocument) {
			playDocumentNotSave(documentItem, mode, autoNavigate);
			notifyDone(callback, documentItem);
		} else {
			playDocument(documentItem, mode, autoStartBroadcast, autoNavigate);
			notifyCreated(callback, documentItem);
		}
	}

	/**
	 * 若尚无文章内容，则通过url解析或按文章id请求内容
	 */
	private void requestContentIfNeed(MetaData metaData) {
		// If content is already cached for this origin id, no request is made. Only an empty or
		// missing entry triggers one.
		if (!StringUtils2.isEmpty(
				MetaDataUpdateHelper.getInstance()
						.getContent(metaData.getOriginId()))) {
			return;
		}

		ArticleInfo articleInfo = MetaDataUtils.toArticle(metaData);
		if (articleInfo == null) {
			return;
		}

		// Articles without server content get their text by parsing the detail-page URL. The rest
		// are fetched by article id, and nothing is requested when that id is empty.
		if (!articleInfo.isHasServerContent()) {
			SdkLog.debug(LOG_TAG, "requestContentIfNeed()" + "| "
					+ "request article content by url parse");
			parseContentByUrl(metaData.getOriginId(), articleInfo);
		} else {
			String articleId = articleInfo.getArticleId();

			if (StringUtils2.isEmpty(articleId)) {
				return;
			}

			ArticleDetailWithUrlRequestHelper requestHelper
					= new ArticleDetailWithUrlRequestHelper();
			// The callback carries metaData so the result is written into it directly as well as
			// into the cache.
			requestHelper.requestByUrl("2",
					articleId, new ArticleListCallback(this, articleId, metaData));
		}
	}

	public DocumentItem modifyDocument(DocumentItem documentItem, MetaData metaData,
										ArticleSource source, PlayMode mode, SaveCallback callback) {
		SdkLog.debug(LOG_TAG, "modifyDocument()" + "| " +
				"documentItem= " + documentItem + " metaData= " + metaData + " playMode= " + mode);

		DocumentItem newDocumentItem = documentModel.modifyDocument(documentItem, metaData, source);
		if (newDocumentItem == null) {
			SdkLog.debug(LOG_TAG, "modifyDocument()" + "| " +
					"document info is null");
			notifyCreated(callback, null);
			return null;
		}

		// A modification always tries to start playback and never navigates directly, so
		// foreground mode opens the page through the broadcast action.
		playDocument(newDocumentItem, mode, true, false);
		notifyCreated(callback, newDocumentItem);

		return newDocumentItem;
	}

	private void playDocument(DocumentItem documentItem, PlayMode mode,
							   boolean autoStartBroadcast, boolean autoNavigate) {
		SdkLog.debug(LOG_TAG, "playDocument()" + "| " +
				"documentItem= " + documentItem +
				" playMode= " + mode +
				" playImmediately= " + autoStartBroadcast);
		// A null mode does nothing, the same as noPlay.
		if (documentItem == null || mode == null) {
			return;
		}

		switch (mode) {
			case playBackground:
				playBackground(documentItem, autoStartBroadcast);
				break;
			case playForeground:
				// The broadcast page opens only if playBackground succeeded, so an offline or
				// parse failure leaves the user on the current screen.
				if (playBackground(documentItem, autoStartBroadcast)) {
					startBroadcastActivity(autoNavigate);
				}
				break;
			// noPlay reaches this branch and does nothing.
			default:
				break;
		}
	}

	/**
	 * 启动播放页。
	 * @param autoNavigate 为 true 时直接启动 BroadcastActivity，否则通过 action 启动
	 */
	private void startBroadcastActivity(boolean autoNavigate) {
		// 没有当前 Activity 时使用应用 context
		Context context = ActivityStack.getInstance().getCurrentActivity();
		if (null == context) {
			context = ReadAssistantApp.getAppContext();
		}

		if (!autoNavigate) {
			//启动音频播放页
			Intent intent = new Intent("com.iflytek.readassistant.ENTER_BROADCAST_ACTIVITY");
			// Setting the package makes the implicit action resolve only within this app.
			intent.setPackage(context.getPackageName());
			AndroidUtil.startActivitySafely(context, intent);
		} else {
			//直接启动 BroadcastActivity
			AndroidUtil.startActivitySafely(context,
					new Intent(context, BroadcastActivity.class));
		}
	}

	private boolean playBackground(DocumentItem documentItem, boolean autoStartBroadcast) {
		// Stays true when autoStartBroadcast is false, so playForeground still opens the page
		// without starting playback.
		boolean success = true;
		if (autoStartBroadcast) {
			// Parses against the uncategorized document list. If documentItem is not in that list,
			// only documentItem itself is converted.
			DocumentUtil.DocumentParseResult parseResult =
					DocumentUtil.createParseResult(null,
							DocumentListController.getInstance().getItemsWithoutCategory(),
							documentItem);
			if (parseResult != null
					&& !CollectionUtils.isEmpty(parseResult.documents)) {

				// Playback needs either a network connection or an offline current voice.
				// Otherwise the user is told and false is returned, so no page opens.
				if (!EnvironmentInfo.isNetworkAvailable()
						&& !OfflineVoiceHelper.isCurrentVoiceOffline()) {
					SdkLog.debug(LOG_TAG, "playBackground()" + "| "
							+ "offline mode and network not available");
					ToastUtils.showToast(ReadAssistantApp.getAppContext(),
							"网络未连接，无法在线朗读");
					return false;
				}

				// A one-element queue is built from the first parsed readable and played from
				// index 0. The document type comes from the item's source.
				Readable document = parseResult.documents.get(0);
				List<Readable> documents = new ArrayList<Readable>();
				documents.add(document);
				DocumentManager.getInstance().play(documents, 0,
						DocumentUtil.getDocumentType(documentItem));
			} else {
				// 处理item为null的异常情况
				SdkLog.debug(LOG_TAG, "playBackground()" + "| item is null");
				success = false;
				ToastUtils.showToast(ReadAssistantApp.getAppContext(), "获取播报内容失败");
			}
		}
		return success;
	}

	/**
	 * 只播放，不保存
	 */
	private void playDocumentNotSave(DocumentItem documentItem,
									  PlayMode mode, boolean autoNavigate) {
		// This network check runs before anything else, even before the null check on
		// documentItem.
		if (!EnvironmentInfo.isNetworkAvailable()
				&& !OfflineVoiceHelper.isCurrentVoiceOffline()) {
			SdkLog.debug(LOG_TAG, "playDocumentNotSave()" + "| "
					+ "offline mode and network not available");
			ToastUtils.showToast(ReadAssistantApp.getAppContext(),
					"网络未连接，无法在线朗读");
			return;
		}
		if (documentItem == null) {
			SdkLog.debug(LOG_TAG, "playDocumentNotSave()| "
					+ "documentItem is null");
			return;
		}
		MetaData metaData = documentItem.getMetaData();
		// Before playing, the article's id, title, content and URL are sent through
		// UploadUserArticleRequestHelper with a null callback.
		if (metaData != null) {
			ArticleInfo articleInfo = new ArticleInfo();
			articleInfo.setArticleId(metaData.getOriginId());
			articleInfo.setTitle(metaData.getTitle());
			articleInfo.setContent(metaData.getContent());
			articleInfo.setContentUrl(metaData.getContentUrl());
			new UploadUserArticleRequestHelper().sendRequest(articleInfo, null);
		}
		PlayListItem playListItem = SubscribeUtils.
				createSubscribeRecord(documentItem.getMetaData(), documentItem.getSource());
		CommonReadable commonReadable = new CommonReadable(playListItem);
		List<Readable> documents = new ArrayList<Readable>();
		documents.add(commonReadable);
		DocumentManager.getInstance().play(documents, 0,
				DocumentUtil.getDocumentType(documentItem));

		// Playback has already started for every mode, noPlay included. Mode only decides whether
		// the broadcast page opens afterwards.
		if (PlayMode.playForeground == mode) {
			startBroadcastActivity(autoNavigate);
		}
	}

	// 根据url解析content并保存
	private void parseContentByUrl(final String documentId, ArticleInfo articleInfo) {
		// documentId is the MetaData origin id. ContentParseCallback stores the parsed text under
		// it.
		if (StringUtils2.isEmpty(documentId) || articleInfo == null) {
			return;
		}

		String url = DetailPageUtils.getDetailUrl(articleInfo);
		// Without a detail URL there is nothing to parse, so no request is sent.
		if (StringUtils2.isEmpty(url)) {
			SdkLog.debug(LOG_TAG, "parseContentByUrl()| "
					+ "no url found");
			return;
		}

		WebAnalysisWrapper wrapper = new WebAnalysisWrapper();
		wrapper.getWebAnalysisResult(url, new ContentParseCallback(this, documentId));
	}
}
