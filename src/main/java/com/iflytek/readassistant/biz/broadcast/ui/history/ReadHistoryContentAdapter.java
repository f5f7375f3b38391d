/*
 * Backs the play history list: each row is a ReadHistoryItemView bound to one PlayListItem,
 * showing its play state and favorite flag, with a listener that remembers the row position. A tap
 * on the play button goes through playFromHistory, which may run a voice-lock check via
 * ReadHistoryPlayCallback before handlePlayClick starts or toggles playback. A tap on the
 * add-to-list button goes through login to ReadHistoryFavoriteCallback, and any other tap opens
 * the article in the browser. Playback and the detail page both receive the whole history rebuilt
 * as Readables, with the row position as the index.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.common.listview.ItemActionListener;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class ReadHistoryContentAdapter extends BaseAdapter {
	private static final String LOG_TAG = "ReadHistoryContentAdapter";

	/**
	 * Package-private so the favorite callback and the save listeners can reach it through
	 * ReadHistoryItemListener.adapter, for toasts and addToPlayList.
	 */
	Context context;

	private List<PlayListItem> historyList;

	public ReadHistoryContentAdapter(Context context) {
		this.context = context;
	}

	public void setHistoryList(List<PlayListItem> historyList) {
		// Takes a copy, so later changes to the caller's list do not reach the rows. A null
		// argument leaves the list null, which getCount reports as zero rows. It does not call
		// notifyDataSetChanged itself.
		this.historyList = historyList != null ? new ArrayList<PlayListItem>(historyList) : null;
	}

	public List<PlayListItem> getHistoryList() {
		return historyList;
	}

	@Override
	public int getCount() {
		return historyList == null ? 0 : historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final PlayListItem playListItem = historyList.get(position);
		// A new row view is created only when there is none to recycle; a recycled one is fully
		// rebound below.
		if (convertView == null) {
			convertView = new ReadHistoryItemView(context);
		}
		convertView.setVisibility(View.VISIBLE);
		if (convertView instanceof ReadHistoryItemView) {
			// 绑定item view
			ReadHistoryItemView view = (ReadHistoryItemView) convertView;
			view.bind(playListItem);
			// Play state and favorite flag are recomputed on every bind, so a recycled view never
			// keeps the state of the row it showed before.
			view.updatePlayState(getItemActionState(playListItem), MetaDataUpdateHelper
					.getInstance().isFavorite(playListItem.getOriginId()));
			// A fresh listener is attached on each bind because it captures this row's position;
			// the old one would report the recycled view's previous position.
			view.setListener(new ReadHistoryItemListener(position));
		}
		SkinManagerFactory.getSkinManager().applySkin(convertView, true);

		return convertView;
	}

	/**
	 * Decides whether a play tap needs the voice-lock check. It is needed for a user-sourced item
	 * unless that item is the current document and is paused. Example: a user-sourced item that is
	 * current and paused gives (!true || !true) = false, so it resumes directly. The same item
	 * while playing gives (false || true) = true and is checked first. Items from other sources
	 * always go straight to handlePlayClick.
	 */
	private void playFromHistory(int index, PlayListItem playListItem) {
		// 来自历史界面点击播放按钮
		DataStatisticsHelper.recordOpEvent("FT01008");
		// 历史列表中的文档点击播放
		DocumentManager documentManager = DocumentManager.getInstance();
		if (ContentTypeUtils.isUserSourced(playListItem.getSource())
				&& (!DocumentUtil.isPlayingDocument(playListItem) || !DocumentManager.getInstance()
						.isPaused())) {
			// 数字人文章，且不是正在播放的暂停中文章，检查数字人使用权
			UserVoiceLockChecker.create(context)
					.setDialog(
							new ReadHistoryPlayCallback(this, index, playListItem, documentManager))
					.checkCurrentUser();
		} else {
			handlePlayClick(index, playListItem, documentManager);
		}
	}

	/**
	 * 播放历史列表中的文章
	 * 
	 * @param position
	 *            选中文档在列表中的位置
	 * @param playListItem
	 *            选中文档
	 */
	final void handlePlayClick(int position, PlayListItem playListItem,
			DocumentManager documentManager) {
		// Package-private so ReadHistoryPlayCallback can call it after verification. A tap on the
		// current document only toggles pause and resume, with no network check and no queue
		// rebuild.
		if (DocumentUtil.isPlayingDocument(playListItem)) {
			// 选中的文章处于被朗读状态
			// 暂停或继续朗读
			documentManager.togglePlayPause();
		} else {
			// Starting a new item is refused only when the network is down and the current voice
			// is also not offline; either one alone is enough to go on.
			if (!EnvironmentInfo.isNetworkAvailable() && !OfflineVoiceHelper.isCurrentVoiceOffline()) {
				// no network connectivity and current voice is not offline
				showToast("网络未连接");
				return;
			}
			// The whole history becomes the play queue, and position selects where playback starts
			// in it.
			List<Readable> readableList = getReadableList();
			if (readableList == null || readableList.isEmpty()) {
				SdkLog.debug(LOG_TAG, "handlePlayClick()| readableList is null");
				return;
			}

			// 选中的文章未被朗读,直接开始朗读
			DocumentManager.getInstance().play(readableList, position, DocumentType.HISTORY_DOC);
		}
	}

	/**
	 * Opens the tapped article in the in-app browser. First it stores the whole history and the
	 * row position in the PlayListHelper singleton, replacing whatever that singleton held.
	 */
	private void handleItemClick(PlayListItem playListItem, int position) {
		if (playListItem == null) {
			SdkLog.debug(LOG_TAG, "handleItemClick()| playListItem is null");
			return;
		}
		// 记录统计日志：点击历史页面的item  FT01009
        DataStatisticsHelper.recordOpEvent("FT01009");

		PlayListHelper playListHelper = PlayListHelper.getInstance();
		playListHelper.setPlayList(getReadableList());
		playListHelper.setIndex(position);
		ArticleSource source = playListItem.getSource();

		// metaData is used without a null check, but articleInfo may be null. In that case the id,
		// subscribe and source fields are passed as null and resultFrom falls back to 4.
		MetaData metaData = playListItem.getMetaData();
		ArticleInfo articleInfo = MetaDataUtils.toArticle(metaData);
		// The add-to-document action is offered only when ArticleEntityConverter.isMetaEmpty
		// reports true for this metadata; otherwise it is hidden.
		BrowserData browserData = BrowserData.create()
				.setId(articleInfo != null ? articleInfo.getArticleId() : null)
				.setAddToDocFlag(ArticleEntityConverter.isMetaEmpty(metaData)
						? BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION : BrowserData.ShowFlag.FLAG_NOT_SHOW)
				.setContent(MetaDataUpdateHelper.getInstance().getContent(metaData.getOriginId()))
				.setShowTitle(false)
				.setSource(source)
				.setSubscribeName(articleInfo != null ? articleInfo.getSubscribeInfoName() : null)
				.setSourceName(articleInfo != null ? articleInfo.getSourceName() : null)
				.setSourcePage(articleInfo != null ? articleInfo.getSourcePage() : null)
				.setResultFrom(articleInfo != null ? articleInfo.getResultFrom() : 4)
				.setTitle(metaData.getTitle())
				.setUrl(DetailPageUtils.getDetailUrlForItem(metaData))
				.setImageUrl(TemplateViewUtils.getFirstImageUrl(articleInfo))
				.setLargeImageDataList(articleInfo != null ? articleInfo.getLargeImageDataList() : null);
		AndroidUtil.openBrowser(context, browserData);
	}

	/**
	 * 获取历史列表朗读队列
	 */
	private List<Readable> getReadableList() {
		// Returns null rather than an empty list. handlePlayClick checks for that, while
		// handleItemClick hands it straight to PlayListHelper.
		if (historyList == null || historyList.isEmpty()) {
			SdkLog.debug(LOG_TAG, "getReadableList()| historyDocumentList is null");
			return null;
		}
		List<Readable> readableList = new ArrayList<Readable>();
		// Builds a fresh list on every call; null entries are skipped, and each other item is
		// wrapped in a new CommonReadable.
		for (PlayListItem item : historyList) {
			if (item == null) {
				continue;
			}
			readableList.add(new CommonReadable(item));
		}
		return readableList;
	}

	/**
	 * 显示提示
	 * 
	 * @param toastText
	 *            提示文字
	 */
	public void showToast(String toastText) {
		ToastUtils.showToast(context, toastText);
	}

	public void onReset() {
	}

	/**
	 * 显示提示
	 * 
	 * @param textResId
	 *            提示文字
	 */
	public void showToast(int textResId) {
		ToastUtils.showToastResId(context, textResId);
	}

	private static final int ACTION_STATE_PAUSE = 1;
	private static final int ACTION_STATE_PLAY = 2;
	private static final int ACTION_STATE_NONE = 3;

	/**
	 * 获得item播放按钮状态
	 * 
	 * @return 参考{@link #ACTION_STATE_PAUSE}、{@link #ACTION_STATE_PLAY}、
	 *         {@link #ACTION_STATE_NONE}
	 */
	private int getItemActionState(PlayListItem item) {
		// Example: the current document while paused gives ACTION_STATE_PAUSE, and while not
		// paused gives ACTION_STATE_PLAY. Any other item gives ACTION_STATE_NONE, whatever the
		// player is doing.
		if (DocumentUtil.isPlayingDocument(item)) {
			if (DocumentManager.getInstance().isPaused()) {
				return ACTION_STATE_PAUSE;
			} else {
				return ACTION_STATE_PLAY;
			}
		} else {
			return ACTION_STATE_NONE;
		}
	}

	/**
	 * 播放历史列表监听
	 */
	class ReadHistoryItemListener implements ItemActionListener {
		/**
		 * Exposes the outer adapter so the favorite callback and the save listeners, which only
		 * receive this listener, can reach its context and toasts.
		 */
		final ReadHistoryContentAdapter adapter = ReadHistoryContentAdapter.this;

		/**
		 * Row position captured at bind time; used instead of itemIndex for both playback and the
		 * detail page.
		 */
		private int position;

		ReadHistoryItemListener(int position) {
			this.position = position;
		}

		@Override
		public void onItemLongClick(View itemView, int viewId, Object item, Object itemIndex) {
			// The item is cast to PlayListItem, so the row view must report its bound PlayListItem
			// here.
			onComponentLongClicked(itemView, viewId, (PlayListItem) item, itemIndex);
		}

		@Override
		public void onItemClick(View itemView, int viewId, Object item, Object itemIndex) {
			onItemComponentClicked(itemView, viewId, (PlayListItem) item, itemIndex);
		}

		public void onItemComponentClicked(View itemView, int viewId, PlayListItem playListItem,
				Object itemIndex) {
			// Clicks from anything but a history row are ignored, because the row holder is needed
			// to refresh its buttons.
			if (!(itemView instanceof ReadHistoryItemView)) {
				SdkLog.debug(LOG_TAG, "onComponentClicked()| not history view, do nothing");
				return;
			}
			final ReadHistoryItemView holder = (ReadHistoryItemView) itemView;
			// 播放
			switch (viewId) {
				case R.id.btn_play_wrapper: {
					DataStatisticsHelper.recordOpEvent("FT01075");
					playFromHistory(position, playListItem);
					// Refreshed right after the tap; if playback is still waiting on the
					// voice-lock check, the state read here is the state from before the tap.
					holder.updatePlayState(getItemActionState(playListItem),
							MetaDataUpdateHelper.getInstance().isFavorite(playListItem.getOriginId()));
					break;
				}
				case R.id.btn_add_to_list_wrapper:
					// 记录统计日志
					DataStatisticsHelper.recordOpEvent("FT01076");
					// Login comes first; the favorite work continues in
					// ReadHistoryFavoriteCallback.onLoggedIn, and the save listeners set the
					// button once the save ends.
					LoginHelper.requireLogin(new ReadHistoryFavoriteCallback(this, playListItem, holder));
					break;
				default:
					// Any other view id opens the article detail page.
					handleItemClick(playListItem, position);
					break;
			}
		}

		public void onComponentLongClicked(View itemView, int viewId, PlayListItem item,
				Object itemIndex) {
		}
	}
}
