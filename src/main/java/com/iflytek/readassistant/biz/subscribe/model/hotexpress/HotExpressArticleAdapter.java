/*
 * Turns a list of indexed cards into rows for the hot list: index 0 entries become article rows
 * built on OnePicRightPlayOverlayView, and index 1 entries become an inflated empty row. Each
 * article row takes its play, read and favourite state from an ItemStateRefreshPresenter and its
 * subscribe state from UserSubscribeManager. Row clicks go through HotExpressItemClickListener to
 * open details, play or stop, toggle a subscription or insert into the play list. Each of these
 * uses the current index 0 cards as the play list. clear() detaches the presenter and leaves it
 * null.
 */
package com.iflytek.readassistant.biz.subscribe.model.hotexpress;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.data.convert.IdPrefixUtils;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleListPlayUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ItemViewShowConfig;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.CommonArticleView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.OnePicRightPlayOverlayView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.listview2.BaseContentAdapter;
import com.iflytek.ys.common.listview.ItemActionListener;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门文章列表适配器
 *
 */
public class HotExpressArticleAdapter extends BaseContentAdapter<ColumnPageType,CardsInfo>
		implements ItemStateRefreshPresenter.ItemStateRefreshView {

	private static final String TAG = "HotExpressArticleAdapter";

	/**
	 * A single listener, created once in the constructor and set on every article row when it is
	 * bound.
	 */
	private final ItemActionListener<CardsInfo> clickListener;
	/**
	 * Display config handed to each article row on bind; it is null until setViewCallback is
	 * called.
	 */
	private ItemViewShowConfig viewCallback;
	/**
	 * Supplies per-article play, read and favourite state; it is detached and set to null in
	 * clear().
	 */
	private ItemStateRefreshPresenter presenter;

	public HotExpressArticleAdapter(Context context) {
		super(context);
		clickListener = new HotExpressItemClickListener(this);
		// Registering this adapter as the presenter's controller lets the presenter call back into
		// the view methods below.
		presenter = new ItemStateRefreshPresenter();
		presenter.setController(this);
	}

	@Override
	public int getViewTypeCount() {
		// There are two row kinds, article and empty, matching the two indexes getView handles.
		return 2;
	}

	@Override
	protected long getItemIdAt(int position, IndexedValue<CardsInfo> item) {
		if (item == null) {
			return -1;
		}

		CardsInfo content = item.content;

		if (content == null) {
			return -1;
		}

		return content.hashCode();
	}

	@Override
	public int getItemViewType(int position) {
		// The stored index doubles as the view type, so it must stay 0 or 1 to fit within
		// getViewTypeCount.
		IndexedValue item = contentModel.get(position);
		return item.index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexedValue item = contentModel.get(position);
		// A new row is created only when nothing was recycled; reuse works because getItemViewType
		// keeps the two kinds of view apart.
		if (convertView == null) {
			// 0：资讯条目，1：空白条目
			switch (item.index) {
				case 0:
					convertView = new OnePicRightPlayOverlayView(context);
					break;
				case 1:
					convertView = createEmptyView(context);
					break;
			}
		}
		// Only article rows are bound; empty rows carry no data.
		if (convertView instanceof OnePicRightPlayOverlayView) {
			if (item.content != null) {
				CardsInfo content = (CardsInfo) item.content;

				if (content != null) {
					OnePicRightPlayOverlayView view = (OnePicRightPlayOverlayView) convertView;
					view.setShowConfig(viewCallback);
					view.setArticle(content);
					view.setItemListener(clickListener);

					// All the state set on this row comes from the card's first article.
					ArticleInfo articleInfo = content.getFirstArticle();

					//订阅状态刷新
					view.updateItemPlayState(
							presenter.getPlayStatus(articleInfo, ArticleSource.subscribe), presenter.isReadFlagged(articleInfo, ArticleSource.subscribe),
							presenter.isFavorite(articleInfo, ArticleSource.subscribe));
					// The subscribe button is refreshed only when the article carries subscribe
					// info.
					if(articleInfo != null && articleInfo.getSubscribeInfo() != null){
						view.refreshSubBtnState(UserSubscribeManager.getInstance().containsSubscribeId(articleInfo.getSubscribeInfo().getSubId()));
					}
				}
			}
		}
		// The skin is applied on every bind, recycled rows included.
		SkinManagerFactory.getSkinManager().apply(convertView, true);
		return convertView;
	}

	private static View createEmptyView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_view_home_article_empty_item, null);
	}

	@Override
	public void showLoadingHint(String subtitle) {
		// 不处理
	}

	@Override
	public void hideLoadingHint() {
		// 不处理
	}

    @Override
    public void stopLoading() {
        // Refreshes play, read and favourite state in place for the visible rows only, without
        // rebinding the list; with no content or no attached list it does nothing.
        if (contentModel.isEmpty()) {
            return;
        }
        if (itemSource == null) {
            return;
        }
        // Children are indexed from the first visible position, so position i is child i -
        // startPos; for example, with rows 5 to 8 visible, position 7 is child 2.
        int startPos = itemSource.getFirstVisiblePosition();
        int endPos = itemSource.getLastVisiblePosition();
        for (int i = startPos; i <= endPos; i++) {
            View child = itemSource.getView(i - startPos);
            // Rows that are not CommonArticleView are skipped.
            if (child instanceof CommonArticleView) {
                CommonArticleView viewItem = (CommonArticleView) child;
                CardsInfo article = viewItem.getArticle();
                if(article != null){
                    viewItem.updateItemPlayState(presenter.getPlayStatus(article.getFirstArticle(), ArticleSource.subscribe),
                            presenter.isReadFlagged(article.getFirstArticle(), ArticleSource.subscribe),
                            presenter.isFavorite(article.getFirstArticle(), ArticleSource.subscribe));
                }
            }
        }
    }

    /**
     * Walks the visible rows the same way as stopLoading, but only sets each subscribe button from
     * UserSubscribeManager. It skips rows whose card, first article or subscribe info is missing.
     */
    public void refreshSubscribeStatus() {
        if (contentModel.isEmpty()) {
            return;
        }
        if (itemSource == null) {
            return;
        }
        int startPos = itemSource.getFirstVisiblePosition();
        int endPos = itemSource.getLastVisiblePosition();
        for (int i = startPos; i <= endPos; i++) {
            View child = itemSource.getView(i - startPos);
            if (child instanceof CommonArticleView) {
                CommonArticleView viewItem = (CommonArticleView) child;
                CardsInfo article = viewItem.getArticle();
                if(article != null && article.getFirstArticle() != null
						&& article.getFirstArticle().getSubscribeInfo() != null){
                    viewItem.refreshSubBtnState(
                            UserSubscribeManager.getInstance().containsSubscribeId(article.getFirstArticle().getSubscribeInfo().getSubId()));

                }
            }
        }
    }
	
	/**
	 * Affects only rows bound after this call; visible rows keep the old config until they are
	 * rebound.
	 */
	public void setViewCallback(ItemViewShowConfig viewCallback) {
		this.viewCallback = viewCallback;
	}

	/**
	 * 点击响应类
	 *
	 */
	private static class HotExpressItemClickListener implements ItemActionListener<CardsInfo> {

		private final HotExpressArticleAdapter adapter;

		HotExpressItemClickListener(HotExpressArticleAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onItemClick(View view, int ind, CardsInfo info, Object bindData) {
			handleItemClick(view, ind, info, bindData);
		}

		@Override
		public void onItemLongClick(View view, int ind, CardsInfo info, Object bindData) {
			handleItemLongClick(view, ind, info, bindData);
		}

		public void handleItemClick(View view, int ind, CardsInfo info, Object bindData) {
			// ind is the id of the clicked child view, not a list position; ids not listed here
			// are ignored.
			switch (ind) {
				// 整体布局，打开资讯的详情
				case R.id.layout_root:
					// Each click rebuilds the playable card list from the adapter's current
					// contents.
					adapter.openArticleDetail(info, adapter.getPlayableArticles());
					break;
				// 播放/暂停按钮
				case R.id.btn_play:
					adapter.playArticle(info, adapter.getPlayableArticles());
					break;
				// 底部的公众号部分布局，打开公众号的详情
				case R.id.layout_subscribe_part:
					// bindData is cast to ArticleInfo for the subscribe part and the subscribe
					// button, so rows must supply the article as bind data for these ids.
					adapter.openSubscribeDetail(((ArticleInfo) bindData));
					break;
				// 订阅按钮
				case R.id.subscribe_btn:
					// The toggle and its event happen only when the clicked view is a
					// CommonArticleView.
					if(view instanceof CommonArticleView) {
						adapter.updateSubscribe(((ArticleInfo) bindData), (CommonArticleView)view);
						DataStatisticsHelper.recordOpEvent("FT24008");
					}
					break;
				// 添加到播放列表
				case R.id.ll_article_add_next:
					// The card is passed as well as its first article, because handleAddNext may
					// start list playback from the card.
					adapter.handleAddNext(info, info.getFirstArticle());
					DataStatisticsHelper.recordOpEvent("FT24009");
					break;
			}
		}

		public void handleItemLongClick(View view, int ind, CardsInfo info, Object bindData) {

		}
	}

	private void openSubscribeDetail(ArticleInfo articleInfo) {
		//统计进入公众号详情页
		DataStatisticsHelper.recordOpEvent("FT02015");

		Bundle bundle = new Bundle();
		// The subscribe info travels to the detail page as a Serializable extra under
		// EXTRA_SUBSCRIBE_INFO.
		bundle.putSerializable("EXTRA_SUBSCRIBE_INFO", articleInfo.getSubscribeInfo());
		AndroidUtil.gotoActivity(context, SubscribeDetailActivity.class, bundle);
	}

	/**
	 * Toggles playback for a card. If its article is the one already loaded, playback stops.
	 * Otherwise the whole playable list starts from this article, unless there is no network and
	 * the current voice is not offline.
	 */
	public void playArticle(CardsInfo info, List<CardsInfo> contentList) {
		if (context == null || info == null) {
			return;
		}

		ArticleInfo articleInfo = info.getFirstArticle();
		if(articleInfo == null){
			return;
		}

		ArticleSource source = ArticleSource.subscribe;
		// The prefixed id is the form DocumentUtil compares against the loaded document.
		String articleId = IdPrefixUtils.buildIdForArticle(articleInfo);
		// The recorded state is 1 only when this article was loaded and actively playing; starting
		// a new article or stopping a paused one records 0.
		String playState = "0";
		if (DocumentUtil.isPlayingArticleId(articleId)) {
			if (DocumentManager.getInstance().isPlaying()) {
				playState = "1";
			}
			// stop() runs whether or not audio was playing, so tapping a paused current article
			// also ends it.
			DocumentManager.getInstance().stop();
		} else {
			// Online playback needs a network, but an offline voice can start without one; this
			// early return also skips the event.
			if(!EnvironmentInfo.isNetworkAvailable()
					&& !OfflineVoiceHelper.isCurrentVoiceOffline()) {
				ToastUtils.showToast(context, "网络未连接");
				return;
			}

			ArticleListPlayUtils.playFromList(contentList, articleInfo, DocumentType.SUBSCRIBE_ARTICLE, source);
		}

		DataStatisticsHelper.recordOpEventWithBuilder("FT24005", EventExtraBuilder.create().
				setExtra("d_state", playState));
	}

	public void openArticleDetail(CardsInfo info, List<CardsInfo> contentList) {
		if (context == null || info == null) {
			showErrorMessage("参数不正确");
			return;
		}

		// The click event is recorded before the article and URL checks, so rejected clicks are
		// still counted.
		DataStatisticsHelper.recordOpEvent("FT24004");

		ArticleInfo articleInfo = info.getFirstArticle();
		if(articleInfo == null){
			showErrorMessage("参数不正确");
			return;
		}

		// An article without a detail URL is rejected before the play list is touched.
		if (StringUtils.isEmpty(DetailPageUtils.getDetailUrl(articleInfo))) {
			showErrorMessage("文章详情地址为空");
			return;
		}
		UmengEventHelper.recordEvent("homeWXArticle_detail_click");
		
		RecommendStatisticsHelper.getInstance().recordArticleClickEvent(articleInfo);

		PlayListHelper playListHelper = PlayListHelper.getInstance();
		// This is null when no card has a first article, and it is passed to setPlayList as it is.
		List<Readable> readableList = buildReadableList(contentList);

		playListHelper.setPlayList(readableList);
		ArticleSource source = ArticleSource.subscribe;
		// The current item is built the same way as the list entries, as a subscribe-source
		// record.
		PlayListItem playListItem = SubscribeUtils.createSubscribeRecord(MetaDataUtils.createMetaData(articleInfo), source);

		CommonReadable readable = new CommonReadable(playListItem);
		playListHelper.setCurrentItem(readable);

		AndroidUtil.openBrowser(context, BrowserData.fromArticle(articleInfo, source, BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION));
	}

	/**
	 * Subscribes or unsubscribes depending on whether UserSubscribeManager already holds the sub
	 * id; a null article or null subscribe info is logged and ignored.
	 */
	private void updateSubscribe(ArticleInfo articleInfo, CommonArticleView commonArticleView) {
		if(articleInfo == null){
			SdkLog.debug(TAG, "subscribeItem()| articleInfo is null");
			return;
		}

		SubscribeInfo subscribeInfo = articleInfo.getSubscribeInfo();
		if(subscribeInfo == null){
			SdkLog.debug(TAG, "subscribeItem()| subscribeInfo is null");
			return;
		}

        if (UserSubscribeManager.getInstance().containsSubscribeId(subscribeInfo.getSubId())) {
            SubscribeManager.getInstance().unsubscribe(subscribeInfo);
        } else {
            SubscribeManager.getInstance().subscribe(subscribeInfo);
        }
	}

	/**
	 * 获取当前适配器包含的文章列表
	 */
	final List<CardsInfo> getPlayableArticles() {
		// Keeps only article entries (index 0) that have content, in list order, from a snapshot
		// of the model. For example, [article A, empty, article B] gives [A, B]. It returns null
		// only when there is no model.
		if (contentModel == null) {
			return null;
		}

		List<CardsInfo> playableArticles = new ArrayList<CardsInfo>();
		for (IndexedValue<CardsInfo> item : contentModel.snapshot()) {
			if (item.index != 0 || item.content == null) {
				continue;
			}

			playableArticles.add(item.content);
		}

		return playableArticles;
	}

	/**
	 * Works in two passes: the first collects each card's first article, skipping null cards and
	 * cards without one; the second wraps each article as a subscribe-source CommonReadable.
	 * Returns null, not an empty list, when nothing is playable.
	 */
	private List<Readable> buildReadableList(List<CardsInfo> articleContentList) {
		// 1、从内容列表中获取资讯列表
		List<ArticleInfo> articleList = new ArrayList<ArticleInfo>();

		for (CardsInfo articleInfo : articleContentList) {

			if (articleInfo == null) {
				continue;
			}

			ArticleInfo articleItem = articleInfo.getFirstArticle();

			if (articleItem == null) {
				continue;
			}

			articleList.add(articleItem);
		}

		// 没有可播放的资讯时直接返回
		if (articleList.size() == 0) {
			SdkLog.debug(TAG, "getReadableList()| no content to play, return");
			return null;
		}

		// 2、搭建 readable list
		List<Readable> readableList = new ArrayList<Readable>();
		for (ArticleInfo articleItem : articleList) {
			if (articleItem == null) {
				continue;
			}

            ArticleSource source = ArticleSource.subscribe;
			PlayListItem playListItem = SubscribeUtils.createSubscribeRecord(MetaDataUtils.createMetaData(articleItem), source);

			readableList.add(new CommonReadable(playListItem));
		}

		return readableList;
	}

	/**
	 * Decides how to queue an article. With no play list or no current document it starts list
	 * playback from this card. A current ArticleReadable, or a current item with a read URL,
	 * refuses insertion. Otherwise the article is inserted on its own, unless it is already the
	 * loaded article, in which case only a message is shown.
	 */
	private void handleAddNext(CardsInfo info, ArticleInfo articleInfo) {
		if(articleInfo == null){
			SdkLog.info(TAG, "handleAddNext()| but articleInfo is null ");
			return;
		}

		ArticleSource source = ArticleSource.subscribe;

		if (CollectionUtils.isEmpty(DocumentManager.getInstance().getPlayList())) {
			playArticle(info, getPlayableArticles());
		} else {
			Readable currentItem = DocumentManager.getInstance().getCurrentDocument();
			if (currentItem == null) {
				playArticle(info, getPlayableArticles());
			} else if (currentItem instanceof ArticleReadable
					|| !TextUtils.isEmpty(currentItem.getReadUrl())) {
				showErrorMessage("当前播放类型暂不支持插入");
			} else if (!DocumentUtil.isPlayingArticle(articleInfo)) {
				// 单条插入
				ArticleListPlayUtils.playSingleArticle(articleInfo, source);
				showErrorMessage("已插入播放列表");
			} else {// 正在播放且播放的是相同articleId的不能重复添加了
				// For the same article, the message depends only on whether playback is running.
				if (DocumentManager.getInstance().isPlaying()) {
					showErrorMessage("当前篇正在播放");
				} else {
					showErrorMessage("已插入播放列表");
				}
			}
		}
	}

	@Override
	public void showErrorMessage(String message) {
		ToastUtils.showToast(context, message);
	}

	@Override
	public void showTextRes(int resId) {
		ToastUtils.showToastResId(context, resId);
	}

	@Override
	public void clear() {
		// The presenter is detached, so it stops calling back into this adapter, and it stays null
		// after this.
		super.clear();

		if (presenter != null) {
			presenter.clearController();
			presenter = null;
		}
	}
}
