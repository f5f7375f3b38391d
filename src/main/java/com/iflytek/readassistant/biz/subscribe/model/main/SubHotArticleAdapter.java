/*
 * Shows a list of cards, each either an article row drawn by OnePicRightPlayOverlayView (type 0)
 * or an inflated empty placeholder (TYPE_EMPTY), and turns taps on a row's parts into playback,
 * add-next, detail page, subscribe detail or a subscription toggle. getView binds each card
 * through its first article, asking the shared ItemStateRefreshPresenter for read, viewed and play
 * state. getCacheList rebuilds the article-only list from the data manager on each tap, and that
 * list becomes the play queue or the detail page's playlist. The presenter is registered in the
 * constructor, calls back into refreshItemState, and is released by destroy.
 */
package com.iflytek.readassistant.biz.subscribe.model.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.ChapterReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.utils.OfflineSpeakerUtils;
import com.iflytek.readassistant.biz.column.ui.ColumnPosition;
import com.iflytek.readassistant.biz.data.entities.PlayListItem;
import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.data.utils.MetaDataUtils;
import com.iflytek.readassistant.biz.data.utils.OriginIdUtils;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.utils.DetailPageUtils;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.helper.DocumentUtil;
import com.iflytek.readassistant.biz.statistics.recommend.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleListPlayUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ItemViewShowConfig;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.article.CommonArticleView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.article.OnePicRightPlayOverlayView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.impl.DefaultUmengEventHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.contentlist.CommonContentAdapter;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.common.contentlist.interfaces.IItemEventListener;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.ArrayList;
import java.util.List;

/**
 * 热文文章列表适配器
 */
public class SubHotArticleAdapter extends CommonContentAdapter<ColumnPosition, CardsInfo> implements
        ItemStateRefreshPresenter.IPlayableView {

    /**
     * Log tag for every Logging call in this adapter.
     */
    private static final String TAG = "HotExpressArticleAdapter";

    /**
     * Passed to each article view on every bind; stays null until setItemViewShowConfig is called.
     */
    private ItemViewShowConfig mShowConfig;

    public SubHotArticleAdapter(Context context) {
        super(context);
        // The presenter field is initialized by its field initializer, which runs before this
        // constructor body, so it is already non-null here even though it is declared further
        // down.
        mItemStateRefreshPresenter.setView(this);
    }

    /**
     * Stable id comes from the card's hashCode; a missing entry or a missing card both map to -1.
     */
    @Override
    protected long getItemId(int position, ContentListData<CardsInfo> data) {
        if (data == null) {
            return -1;
        } else if (data.content == null) {
            return -1;
        } else {
            return data.content.hashCode();
        }
    }

    /**
     * Every type returned by getItemViewType must lie in 0 to COUNT-1 (0 for articles, 1 for
     * TYPE_EMPTY) for list view recycling to work.
     */
    @Override
    public int getViewTypeCount() {
        return SubHotItemType.COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored in the cached entry drives both recycling and which view getView
        // creates.
        return mDataManager.getCache(position).type;
    }

    /**
     * A new view is built only when no recycled view is passed in; a recycled one is reused as is,
     * which relies on the list handing back views of the same type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentListData<CardsInfo> listItem = mDataManager.getCache(position);

        View itemView = convertView;
        if (itemView == null) {
            int viewType = listItem.type;
            switch (viewType) {
                case SubHotItemType.TYPE_EMPTY:
                    itemView = createEmptyView(mContext);
                    break;
                // Literal 0 is the article row type; getCacheList filters on the same value.
                case 0:
                    itemView = new OnePicRightPlayOverlayView(mContext);
                    break;
                default:
                    break;
            }
        }

        // Empty placeholders skip binding entirely and only get the skin applied.
        if (itemView instanceof OnePicRightPlayOverlayView) {
            if (listItem.content != null) {
                CardsInfo articleInfo = listItem.content;
                if (articleInfo != null) {
                    ((OnePicRightPlayOverlayView) itemView).setShowConfig(mShowConfig);
                    ((OnePicRightPlayOverlayView) itemView).refreshData(articleInfo);
                    ((OnePicRightPlayOverlayView) itemView).setEventListener(mItemEventListener);

                    // Read, viewed and play state are all looked up by the card's first article
                    // with the subscribe source, so a multi-article card shows the state of its
                    // first article only.
                    boolean hasTaskRead = mItemStateRefreshPresenter.isReaded(
                            articleInfo.getFirstArticle(), DocumentSource.subscribe);

                    boolean hasViewed = mItemStateRefreshPresenter.isViewed(
                            articleInfo.getFirstArticle(), DocumentSource.subscribe);
                    ((OnePicRightPlayOverlayView) itemView).showPlayState(
                            mItemStateRefreshPresenter.getItemPlayState(
                                    articleInfo.getFirstArticle(), DocumentSource.subscribe),
                            hasTaskRead, hasViewed);

                    ArticleInfo articleInfo2 = articleInfo.getFirstArticle();
                    // The follow button is refreshed only when the first article carries subscribe
                    // info.
                    if (articleInfo2 != null && articleInfo2.getSubscribeInfo() != null) {
                        boolean isSubscribe = UserSubscribeManager.getInstance().isUserSubscribeId(
                                articleInfo2.getSubscribeInfo().getSubId());
                        ((OnePicRightPlayOverlayView) itemView).refreshSubBtnState(isSubscribe);
                    }
                }
            }
        }

        // Skin is reapplied on each bind so recycled views pick up the current theme too.
        SkinManager.getInstance().applySkin(itemView, true);
        return itemView;
    }

    private static View createEmptyView(Context context) {
        // Inflating with a null parent means the layout root's own layout params are not applied.
        return LayoutInflater.from(context).inflate(R.layout.ra_view_home_article_empty_item,
                null);
    }

    /**
     * One listener shared by all article rows; it dispatches on the id of the tapped child view.
     */
    private final IItemEventListener<CardsInfo> mItemEventListener = new IItemEventListener<CardsInfo>() {

        @Override
        public void onComponentClicked(View itemView, int componentId, CardsInfo content,
                Object subContent) {
            switch (componentId) {
                case R.id.ll_article_add_next:
                    handleAddNext(content, content.getFirstArticle());
                    DataStatisticsHelper.recordOpEvent("FT24009");
                    break;
                case R.id.btn_play:
                    // The whole article list is passed so playback can continue from the tapped
                    // card through the rest.
                    playItem(content, getCacheList());
                    break;
                case R.id.layout_root:
                    jumpToDetail(content, getCacheList());
                    break;
                case R.id.layout_subscribe_part:
                    // For the subscribe part and button, the view reports the article in
                    // subContent.
                    jumpToSubscribeDetail((ArticleInfo) subContent);
                    break;
                case R.id.subscribe_btn:
                    // Subscription and its event are handled only when the row is a
                    // CommonArticleView.
                    if (itemView instanceof CommonArticleView) {
                        subscribeItem((ArticleInfo) subContent, (CommonArticleView) itemView);
                        DataStatisticsHelper.recordOpEvent("FT24008");
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onComponentLongClicked(View itemView, int componentId, CardsInfo content,
                Object subContent) {
            // do nothing
        }
    };

    /**
     * 插入到播放列表的下一条
     */
    final void handleAddNext(CardsInfo cardsInfo, ArticleInfo articleInfo) {
        if (articleInfo == null) {
            Logging.i(TAG, "handleAddNext()| but articleInfo is null ");
            return;
        }

        DocumentSource documentSource = DocumentSource.subscribe;
        // With nothing queued there is nowhere to insert, so the card is simply played with the
        // list as queue.
        if (ArrayUtils.isEmpty(DocumentBroadcastControllerImpl.getInstance().getPlayList())) {
            // 播放列表为空时，直接播放该条
            playItem(cardsInfo, getCacheList());
            return;
        }

        AbsReadable currentReadable = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
        // Same fallback when the controller has a playlist but no current item.
        if (currentReadable == null) {
            playItem(cardsInfo, getCacheList());
            return;
        }

        // Insertion is allowed only while the current item is not a chapter and has an empty read
        // URL; any other current item gets the unsupported toast.
        if (!(currentReadable instanceof ChapterReadable) && TextUtils.isEmpty(currentReadable.getReadUrl())) {
            // An article already being broadcast is not inserted again; the toast only reflects
            // whether playback is running.
            if (DocumentUtil.isBroadcasting(articleInfo)) {
                if (DocumentBroadcastControllerImpl.getInstance().isPlaying()) {
                    showToast("当前篇正在播放");
                } else {
                    showToast("已插入播放列表");
                }
            } else {
                ArticleListPlayUtils.addNext(articleInfo, documentSource);
                showToast("已插入播放列表");
            }
        } else {
            showToast("当前播放类型暂不支持插入");
        }
    }

    /**
     * 跳到订阅详情页
     */
    final void jumpToSubscribeDetail(ArticleInfo articleInfo) {
        // articleInfo is dereferenced without a check, so callers must pass a non-null article;
        // the event is recorded before navigating.
        DataStatisticsHelper.recordOpEvent("FT02015");
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_SUBSCRIBE_INFO",
                articleInfo.getSubscribeInfo());
        ActivityUtil.gotoActivity(mContext, SubscribeDetailActivity.class, bundle);
    }

    /**
     * Toggles or starts playback for the card's first article. Example: tapping the card that is
     * currently playing pauses it and records d_state 1; tapping it while paused resumes and
     * records 0; tapping another card with no network and an online-only speaker shows a toast and
     * records nothing.
     */
    public void playItem(CardsInfo cardsInfo, List<CardsInfo> cacheList) {
        if (mContext == null) {
            return;
        }
        if (cardsInfo == null) {
            return;
        }

        ArticleInfo articleInfo = cardsInfo.getFirstArticle();
        if (articleInfo == null) {
            // 没有文章，直接返回
            return;
        }

        DocumentSource documentSource = DocumentSource.subscribe;
        // The origin id is what identifies the article as the one currently being broadcast.
        String onlineURI = OriginIdUtils.getOriginId(articleInfo);
        String dState = "0";

        // 点击item，如果当前正在播放该item，暂停播放，否则从该item开始播放
        if (DocumentUtil.isBroadcasting(onlineURI)) {
            if (DocumentBroadcastControllerImpl.getInstance().isPlaying()) {
                dState = "1";
            }
            DocumentBroadcastControllerImpl.getInstance().handlePlayOrPause();
        } else {
            // Without a network, playback can start only if the chosen speaker works offline.
            if (!IflyEnviroment.isNetworkAvailable() && !OfflineSpeakerUtils.isCurrentSpeakerOffline()) {
                ToastUtils.toast(mContext, "网络未连接");
                return;
            }
            // Starts the queue built from cacheList at this article.
            ArticleListPlayUtils.playCardsList(cacheList, articleInfo, BroadcastType.SUBSCRIBE_ARTICLE, documentSource);
        }

        DataStatisticsHelper.recordOpEvent("FT24005",
                EventExtraBuilder.newBuilder().setExtra("d_state", dState));
    }

    /**
     * Opens the article's detail page after loading the list into PlayListHelper; each failed
     * precondition ends in a toast.
     */
    public void jumpToDetail(CardsInfo cardsInfo, List<CardsInfo> cacheList) {
        if (mContext == null) {
            showToast("参数不正确");
            return;
        }

        if (cardsInfo == null) {
            showToast("参数不正确");
            return;
        }

        // Recorded once context and card are present, so it counts taps even when the card has no
        // article or detail URL.
        DataStatisticsHelper.recordOpEvent("FT24004");
        ArticleInfo articleInfo = cardsInfo.getFirstArticle();
        if (articleInfo == null) {
            showToast("参数不正确");
            return;
        }

        String detailUrl = DetailPageUtils.getDetailUrl(articleInfo);
        if (StringUtils.isEmpty(detailUrl)) {
            showToast("文章详情地址为空");
            return;
        }

        // 友盟统计:文章详情
        DefaultUmengEventHelper.recordEvent("homeWXArticle_detail_click");
        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(articleInfo);
        PlayListHelper tool = PlayListHelper.getInstance();
        // The detail page's playlist is the article list converted to readables; this may be null
        // when no card has an article.
        tool.setAbsReadableList(getReadableList(cacheList));

        DocumentSource documentSource = DocumentSource.subscribe;
        PlayListItem listItem = DocumentUtils.createPlayListItem(
                MetaDataUtils.generateMetaData(articleInfo), documentSource);
        // The tapped article is marked with its own CommonReadable, built the same way as the
        // playlist entries.
        tool.setIndexReadable(new CommonReadable(listItem));

        ActivityUtil
                .gotoBrowserActivity(mContext, BrowserData.createFromArticle(articleInfo, documentSource,
                        BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION));
    }

    /**
     * 订阅逻辑
     */
    final void subscribeItem(ArticleInfo articleInfo, CommonArticleView commonArticleView) {
        // Subscription is toggled from the current membership; the button is not updated here,
        // refreshItemSubState re-reads membership for visible rows.
        if (articleInfo == null) {
            Logging.d(TAG, "subscribeItem()| articleInfo is null");
            return;
        }

        SubscribeInfo subscribeInfo = articleInfo.getSubscribeInfo();

        if (subscribeInfo == null) {
            Logging.d(TAG, "subscribeItem()| subscribeInfo is null");
            return;
        }

        if (UserSubscribeManager.getInstance().isUserSubscribeId(subscribeInfo.getSubId())) {
            SubscribeManager.getInstance().unSubscribe(subscribeInfo);
        } else {
            SubscribeManager.getInstance().subscribe(subscribeInfo);
        }
    }

    /**
     * Returns null only when there is no data manager; otherwise a new list of non-null type-0
     * cards in cache order. Example: cache [A (type 0), empty (type 1), B (type 0)] gives [A, B],
     * so indices here do not match adapter positions.
     */
    final List<CardsInfo> getCacheList() {
        if (mDataManager == null) {
            return null;
        }

        List<CardsInfo> list = new ArrayList<CardsInfo>();

        // 遍历所有数据，找到对应类型的数据，加入到待播列表里
        List<ContentListData<CardsInfo>> listItems = mDataManager.getAllCache();
        for (final ContentListData<CardsInfo> listItem : listItems) {
            if (listItem.type != 0) {
                continue;
            }
            final CardsInfo item = listItem.content;
            if (item == null) {
                continue;
            }
            list.add(item);
        }
        return list;
    }

    /**
     * cardsList must be non-null. Cards without a first article are dropped; example: [A, card
     * with no article, B] gives readables for A and B, and a list with no articles gives null
     * instead of an empty list.
     */
    private List<AbsReadable> getReadableList(List<CardsInfo> cardsList) {
        List<ArticleInfo> articleInfos = new ArrayList<ArticleInfo>();

        for (CardsInfo cardsInfo : cardsList) {
            if (cardsInfo == null) {
                continue;
            }
            ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            if (articleInfo == null) {
                continue;
            }
            articleInfos.add(articleInfo);
        }

        if (articleInfos.size() == 0) {
            Logging.d(TAG, "getReadableList()| no content to play, return");
            return null;
        }

        List<AbsReadable> absReadables = new ArrayList<AbsReadable>();

        for (ArticleInfo articleInfo : articleInfos) {
            if (articleInfo == null) {
                continue;
            }

            // Each readable carries metadata generated from the article and the subscribe source.
            PlayListItem documentInfo = DocumentUtils.createPlayListItem(
                    MetaDataUtils.generateMetaData(articleInfo),
                    DocumentSource.subscribe);
            CommonReadable absReadable = new CommonReadable(documentInfo);
            absReadables.add(absReadable);
        }
        return absReadables;
    }

    /**
     * Loading callbacks from the presenter are ignored; this list shows no loading indicator.
     */
    @Override
    public void showLoading(String toast) {
        // do nothing
    }

    @Override
    public void hideLoading() {
        // do nothing
    }

    /**
     * Called by the presenter when play or read state changes; only rows on screen are redrawn,
     * other rows pick up state when next bound.
     */
    @Override
    public void refreshItemState() {
        if (mDataManager.isCacheEmpty()) {
            return;
        }

        if (mListViewAbility == null) {
            return;
        }

        final int firstPos = mListViewAbility.getFirstVisiblePosition();
        final int lastPos = mListViewAbility.getLastVisiblePosition();
        for (int i = firstPos; i <= lastPos; i++) {
            // Child views are indexed from the first visible row: with rows 5 to 8 visible, i runs
            // 5 to 8 and the child index 0 to 3.
            View itemView = mListViewAbility.getItemView(i - firstPos);

            // Only CommonArticleView rows are updated; placeholders are skipped.
            if (itemView instanceof CommonArticleView) {
                CommonArticleView view = (CommonArticleView) itemView;
                final CardsInfo cardsInfo = view.getContent();
                if (cardsInfo != null) {
                    boolean hasTaskRead = mItemStateRefreshPresenter.isReaded(
                            cardsInfo.getFirstArticle(), DocumentSource.subscribe);

                    boolean hasViewed = mItemStateRefreshPresenter.isViewed(
                            cardsInfo.getFirstArticle(), DocumentSource.subscribe);

                    view.showPlayState(mItemStateRefreshPresenter.getItemPlayState(
                            cardsInfo.getFirstArticle(), DocumentSource.subscribe), hasTaskRead, hasViewed);
                }
            }
        }
    }

    /**
     * Same visible-row walk as refreshItemState, but updates only the follow button, and only for
     * rows whose first article has subscribe info.
     */
    public void refreshItemSubState() {
        if (mDataManager.isCacheEmpty()) {
            return;
        }

        if (mListViewAbility == null) {
            return;
        }

        final int firstPos = mListViewAbility.getFirstVisiblePosition();
        final int lastPos = mListViewAbility.getLastVisiblePosition();
        for (int i = firstPos; i <= lastPos; i++) {
            View itemView = mListViewAbility.getItemView(i - firstPos);

            if (itemView instanceof CommonArticleView) {
                CommonArticleView view = (CommonArticleView) itemView;

                CardsInfo cardsInfo = view.getContent();
                if (cardsInfo != null) {
                    ArticleInfo articleInfo = cardsInfo.getFirstArticle();
                    if (articleInfo != null) {
                        SubscribeInfo subscribeInfo = articleInfo.getSubscribeInfo();
                        if (subscribeInfo != null) {
                            boolean isSubscribe = UserSubscribeManager.getInstance()
                                    .isUserSubscribeId(subscribeInfo.getSubId());
                            view.refreshSubBtnState(isSubscribe);
                        }
                    }
                }
            }
        }
    }

    /**
     * Toast with text.
     */
    @Override
    public void showToast(String msg) {
        ToastUtils.toast(mContext, msg);
    }

    /**
     * Toast with a string resource id.
     */
    @Override
    public void showToast(int msg) {
        ToastUtils.toast(mContext, msg);
    }

    private ItemStateRefreshPresenter mItemStateRefreshPresenter = new ItemStateRefreshPresenter();

    /**
     * Takes effect as each row is next bound, since getView passes the config on every bind.
     */
    public void setItemViewShowConfig(ItemViewShowConfig showConfig) {
        this.mShowConfig = showConfig;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The presenter is nulled after destroy, so the adapter must not bind or refresh rows
        // afterwards: those paths use it without a null check.
        if (mItemStateRefreshPresenter != null) {
            mItemStateRefreshPresenter.destroy();
            mItemStateRefreshPresenter = null;
        }
    }
}
