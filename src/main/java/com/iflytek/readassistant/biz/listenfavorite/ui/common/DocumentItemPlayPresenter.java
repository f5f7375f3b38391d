/*
 * Presenter that lets a document list play items, open them for reading, and keep its view in step
 * with playback. The constructor registers it on the READ event bus and clearController
 * unregisters it; each handled read or sharing event only refreshes the attached view. playArticle
 * and playItem lead to startPlay, which builds the play list with DocumentUtil.createParseResult
 * and then either toggles pause or starts DocumentManager on that list. handleItemClick fills
 * PlayListHelper, then either opens the reader at once or first fetches the content. The fetched
 * content comes back through DocumentContentCallback, which uses this presenter's context, refresh
 * and showMessage.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.common;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentWithUrlParseRequestHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.sharing.param.FallbackSharingRoute;
import com.iflytek.readassistant.route.sharing.param.PrimarySharingRoute;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

public class DocumentItemPlayPresenter extends
		ControllerHolder<DocumentItemPlayPresenter.DocumentItemView> {

	private static final String TAG = "DocumentItemPlayPresenter";

	private static final long CLICK_DELAY_MS = 2000L;

	/**
	 * Holds only the most recent content request; each fetch in handleItemClick replaces it.
	 */
	private GetListenItemContentWithUrlParseRequestHelper contentRequest;
	/**
	 * Application context used for toasts, strings and launching activities. It is package-visible
	 * because DocumentContentCallback reads it.
	 */
	Context context = ReadAssistantApp.getAppContext();

	private DocumentManager documentManager;

	public DocumentItemPlayPresenter() {
		documentManager = DocumentManager.getInstance();
		// Registering here means each instance receives read events from creation until
		// clearController runs.
		register();
	}

	public void register() {
		EventBusManager.registerIfNotRegistered(this, EventBusType.READ);
	}

	public void unregister() {
		EventBusManager.unregisterIfRegistered(this, EventBusType.READ);
	}

	// 播放状态：1 正在播放，2 暂停，3 未播放
	public int getPlayState(DocumentItem item) {
		// The item counts as current when its origin id matches the playing article. The manager
		// then decides between playing (1) and paused (2).
		if (DocumentUtil.isPlayingArticleId(item.getOriginId())) {
			return documentManager.isPlaying() ? 1 : 2;
		} else {
			return 3;
		}
	}

	public int getPlayState(NovelItem novelItem) {
		// Uses the same 1/2/3 codes as the article overload, but matches the current item as a
		// novel item.
		if (DocumentUtil.isCurrentPlayingItem(novelItem)) {
			return documentManager.isPlaying() ? 1 : 2;
		} else {
			return 3;
		}
	}

	/**
	 * Clicking the article that is already current toggles pause and resume with no network check.
	 * Any other article goes through playItem as single-article play (checkCurrentContent false),
	 * with checkCurrentPlay on.
	 */
	public void playArticle(String documentSetId, List<DocumentItem> documents, DocumentItem article) {
		DocumentManager documentManager = DocumentManager.getInstance();
		if (DocumentUtil.isPlayingArticleId(article.getOriginId())) {
			// 当前正在播放，执行暂停or继续播放
			documentManager.pauseOrResume();
			return;
		} else {
			playItem(documentSetId, documents, article, false, true);
		}
	}

	public void playItem(String documentSetId, List<DocumentItem> documents, DocumentItem article,
			boolean checkCurrentContent, boolean checkCurrentPlay) {
		// Play is refused only when there is no network and the current voice is not offline. For
		// example, an offline voice still plays with no network.
		if (!EnvironmentInfo.isNetworkAvailable()
				&& !OfflineVoiceHelper.isCurrentVoiceOffline()) {
			ToastUtils.showToast(context, "网络未连接");
			return;
		}
		// The broadcast page is never opened from here, because openBrdcastActivity is always
		// passed as false.
		startPlay(documentSetId, documents, article, false, checkCurrentContent, checkCurrentPlay);
	}

	public void handleItemClick(String documentSetId, List<DocumentItem> documents, DocumentItem article) {
		// PlayListHelper gets the parsed list and index before any branch below opens the article.
		// A null or empty result instead sets a null list and index -1.
		DocumentUtil.DocumentParseResult result = DocumentUtil.createParseResult(documentSetId, documents, article);
		PlayListHelper playlist = PlayListHelper.getInstance();
		if (result != null && !CollectionUtils.isEmpty(result.documents)) {
			playlist.setPlayList(result.documents);
			playlist.setIndex(result.index);
		} else {
			playlist.setPlayList((List) null);
			playlist.setIndex(-1);
		}
		// The cases are tried in order. With no server ids, with a URL-parse source, or with local
		// content, the reader opens at once; otherwise the content is fetched first.
		if (TextUtils.isEmpty(article.getServerId()) && TextUtils.isEmpty(article.getExtraServerId())) {
			SdkLog.debug(TAG, "handleItemClick() no serverId or extraServerId, go on");
			AndroidUtil.openBrowser(
					context,
					BrowserData.fromDocumentItem(article,
							BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION));
		} 
		else if (article.getSource() == ArticleSource.url_parse) {
			SdkLog.debug(TAG, "handleItemClick()  go on");
			AndroidUtil.openBrowser(
					context,
					BrowserData.fromDocumentItem(article,
							BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION));
		} 
		else if (hasLocalContent(article)) {
			// 有serverId && 有contentUrl，直接打开阅读页面
			SdkLog.debug(TAG,
					"handleItemClick() have serverId and contentUrl, go on");
			AndroidUtil.openBrowser(
					context,
					BrowserData.fromDocumentItem(article,
							BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION));
		} else {
			// 有serverId && 无contentUrl，请求文章内容
			// 1 判断网络状态
			if (!EnvironmentInfo.isNetworkAvailable()) {
				SdkLog.debug(TAG, "handleItemClick() not network");
				showMessage("网络未连接");
			} else {
				String realServerId;
				// serverId takes priority over extraServerId. For example, an empty serverId with
				// extraServerId "abc" requests "abc".
				if (TextUtils.isEmpty(article.getServerId())) {
					realServerId = article.getExtraServerId();
				} else {
					realServerId = article.getServerId();
				}
				SdkLog.debug(TAG, "handleItemClick() have serverId, but don't have contentUrl, request content now");
				reportStatus(context.getString(R.string.requesting_sync_article_content));
				contentRequest = new GetListenItemContentWithUrlParseRequestHelper();
				// The reply comes back through DocumentContentCallback. On success it stores the
				// content in this item and opens the reader; otherwise it shows a failure message.
				DocumentContentCallback callback = new DocumentContentCallback(this, article);
				contentRequest.setCallback(callback);
				contentRequest.loadItemContent(realServerId);
			}
		}
	}

	/**
	 * URL-parse items never count as local. A user-sourced item needs a content URL; any other
	 * item needs the detail URL that DetailPageUtils gives for its metadata.
	 */
	private boolean hasLocalContent(DocumentItem article) {
		ArticleSource articleSource = article.getSource();
		if (articleSource == ArticleSource.url_parse) {
			return false;
		}
		boolean hasContentUrl = !StringUtils.isEmpty(MetaDataUtils.getContentUrl(article));
		boolean hasDetailUrl = !StringUtils.isEmpty(DetailPageUtils.getDetailUrlForItem(article.getMetaData()));
		if (ContentTypeUtils.isUserSourced(articleSource)) {
			return hasContentUrl;
		} else {
			return hasDetailUrl;
		}
	}

	/**
	 * Called for events on the READ bus this presenter registers on. Each listed read or sharing
	 * event just refreshes the view; any other event is only logged.
	 */
	public void onEventMainThread(EventBaseParam event) {
		SdkLog.debug(TAG, "onEventMainThread()| event= " + event);
		if (event instanceof ReadBeginEvent) {
			refreshView();
		} else if (event instanceof ReadPauseEvent) {
			refreshView();
		} else if (event instanceof ReadResumeEvent) {
			refreshView();
		} else if (event instanceof ReadFinishEvent) {
			refreshView();
		} else if (event instanceof ReadProgressUpdateEvent) {
			refreshView();
		} else if (event instanceof PrimarySharingRoute) {
			refreshView();
		} else if (event instanceof FallbackSharingRoute) {
			refreshView();
		}
	}

	private void refreshView() {
		// If no view is attached, events do nothing.
		if (controller != null) {
			controller.refresh();
		}
	}

	@Override
	public void clearController() {
		// Detaching the view unregisters from the bus; calling register again resumes events.
		unregister();
	}

	/**
	 * 播放item
	 * 
	 * @param item 待播放的item
	 * @param openBrdcastActivity 是否需要在播放时打开播放页面
	 * @param checkCurrentContent 是否按整个列表播放，并检查当前可播放内容
	 * @param checkCurrentPlay 是否检查当前播放条目
	 */
	private void startPlay(String documentSetId, List<DocumentItem> allDocuments, DocumentItem item,
			boolean openBrdcastActivity, boolean checkCurrentContent, boolean checkCurrentPlay) {
		// result.index is the start position later passed with result.documents to
		// DocumentManager.play.
		DocumentUtil.DocumentParseResult result = DocumentUtil.createParseResult(documentSetId, allDocuments, item);
		if (result == null || CollectionUtils.isEmpty(result.documents)) {
			SdkLog.debug(TAG, "handlePlayItem()| item is null");
			if (controller != null) {
				controller.showErrorMessage("获取播报内容失败");
			}
			return;
		}
		// 只有当点击条目与当前播放条目一致时，才暂停/继续播放
		DocumentManager documentManager = DocumentManager.getInstance();
		// Pause or resume happens only when checkCurrentPlay is set and the item is current.
		// Otherwise playback starts at result.index, typed ARTICLE_DOC_ALL for whole-list play or
		// ARTICLE_DOC for a single article.
		if (checkCurrentPlay && isCurrentPlaying(documentSetId, item, checkCurrentContent)) {
			documentManager.pauseOrResume();
		} else {
			DocumentType docType = checkCurrentContent ? DocumentType.ARTICLE_DOC_ALL
					: DocumentType.ARTICLE_DOC;
			documentManager.play(result.documents, result.index, docType);
		}
		if (openBrdcastActivity) {
			// 打开播报页面
			AndroidUtil.gotoActivity(context, BroadcastActivity.class, null);
		}
	}

	/**
	 * 检查选中文章是否是播放器中当前可播放文章
	 * 
	 * @param item 选中文章
	 * @return true--是，false--否
	 */
	private boolean isCurrentPlaying(String documentSetId, DocumentItem item, boolean checkCurrentContent) {
		// In single-article mode the item's origin id is compared with the playing article, and a
		// null item is not current.
		if (!checkCurrentContent) {
			// 如果只是单一文章
			return item == null ? false : DocumentUtil.isPlayingArticleId(item.getOriginId());
		}
		
		// In list mode, an empty set id or a set id equal to the fixed constant below is never
		// current, so playback starts from the clicked item.
		if (TextUtils.isEmpty(documentSetId)) {
			return false;
		} else if ("1620F99D1181B863141EAC3B13FFC464".equals(documentSetId)) {
			return false;
		}

		// Otherwise the player counts as already on this list when its current readable is a
		// CommonReadable whose item origin id is an entry in DocumentListController. A missing
		// readable or any other readable type is not current.
		Readable r = DocumentManager.getInstance().getCurrentReadable();
		if (r == null) {
			return false;
		}

		if (!(r instanceof CommonReadable)) {
			return false;
		}

		String curDocumentId = ((CommonReadable) r).getItem().getOriginId();
		return DocumentListController.getInstance().getEntry(curDocumentId) != null;
	}

	/**
	 * The view needs only refresh, which the presenter calls for each handled read or sharing
	 * event.
	 */
	public interface DocumentItemView extends ViewCallback {

		void refresh();
	}
}
