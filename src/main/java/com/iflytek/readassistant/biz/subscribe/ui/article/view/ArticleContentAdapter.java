/*
 * Binds a list of CardsInfo cards, wrapped in IndexedValue entries of an ArrayStore, to row views
 * of many types, and turns taps on those rows into playback, detail pages, subscriptions, sharing,
 * list membership and ad actions. loadCategory supplies both the data and the category, and the
 * category then decides the ArticleSource, the DocumentType used for playback and which statistics
 * events are recorded. getView creates and binds rows, and the refresh methods update only the
 * rows that are on screen through the ItemSource given by setItemSource. Two presenters report
 * play, read and favorite state: one for article rows and one for listen-item rows. reset drops
 * the data, and clear detaches the context, the listeners and the presenters.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.ads.util.AdsUtils;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.column.ui.hot.ColumnHotThemeCardView;
import com.iflytek.readassistant.biz.column.ui.hot.theme.ThemeInfoView;
import com.iflytek.readassistant.biz.data.convert.IdPrefixUtils;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeEntryPage;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoView;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentWithUrlParseRequestHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.ArticleDocItemView;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSetting;
import com.iflytek.readassistant.biz.newsrecsub.NewsRecSubsPage;
import com.iflytek.readassistant.biz.newsrecsub.ui.NewsRecSubsView;
import com.iflytek.readassistant.biz.search.helper.SearchTypeStore;
import com.iflytek.readassistant.biz.search.ui.item.RecommendUrlView;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleListPlayUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ArticleClassifyItemView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ChannelUpdateDividerView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ItemViewShowConfig;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ads.CommonAdsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.CommonArticleView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.common.entities.AdEntity;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.ListenFolderItem;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.readassistant.route.common.entities.model.NewsSourceType;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.readassistant.route.hotexpress.HotExpressRoute;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.share.model.ShareType;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.ys.common.listview2.ContentAdapter;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.common.listview.ItemActionListener;
import com.iflytek.ys.common.listview.ItemSource;
import com.iflytek.ys.common.store.ArrayStore;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文章列表adapter
 */
public class ArticleContentAdapter<CATEGORY> extends ContentAdapter<CATEGORY, CardsInfo>
        implements ItemStateRefreshPresenter.ItemStateRefreshView {

    private static final String TAG = "ArticleContentAdapter";

    /**
     * Reports play status, read flag and favorite flag for CommonArticleView rows. The constructor
     * registers this adapter as its controller, and clear detaches it and sets the field to null.
     */
    private ItemStateRefreshPresenter presenter;

    /**
     * Reports play state for ArticleDocItemView rows. Its controller is syncListener rather than
     * the adapter, and clear detaches it but keeps the reference.
     */
    private DocumentItemPlayPresenter playManager;

    /**
     * Holds the rows, as set by loadCategory and set to null by reset. Each IndexedValue carries a
     * CardsInfo plus an index, and getReadableList takes only entries whose index is 0.
     */
    ArrayStore<IndexedValue<CardsInfo>> dataSource;

    /**
     * Used to create views, show toasts and start activities. clear sets it to null.
     */
    Context context;

    /**
     * Show config handed to every CommonArticleView on each bind.
     */
    private ItemViewShowConfig itemStyle;

    /**
     * Holds the content request most recently started by handleItemClick. Each new request
     * replaces it.
     */
    private GetListenItemContentWithUrlParseRequestHelper syncTask;

    /**
     * Initialised with the field declarations, which run before the constructor body, so it
     * already exists when the constructor hands it to playManager.
     */
    private DocumentItemPlayPresenter.DocumentItemView syncListener = new ArticleLoadCallback(this);

    /**
     * Compared only with ArticleSourceType constants, and getView casts it to ArticleSourceType
     * when creating views. It selects the content source, the play type and the statistics events,
     * and it is null after reset.
     */
    CATEGORY category;

    /**
     * Source of the on-screen rows that the refresh methods walk. While it is null, those methods
     * return without doing anything.
     */
    private ItemSource itemContainer;

    /**
     * Set by setCategoryListener and cleared in clear.
     */
    CategoryListener<CATEGORY> itemListender;

    /**
     * Wires both presenters before any row is bound, because getView asks them for state on the
     * first bind.
     */
    public ArticleContentAdapter(Context context) {
        this.context = context;
        this.presenter = new ItemStateRefreshPresenter();
        this.presenter.setController(this);
        this.playManager = new DocumentItemPlayPresenter();
        this.playManager.setController(syncListener);
    }

    /**
     * Returns 0 before loadCategory and after reset, so the list shows nothing rather than reading
     * a null store.
     */
    @Override
    public int getCount() {
        return dataSource == null ? 0 : dataSource.size();
    }

    /**
     * Returns the IndexedValue wrapper, not the CardsInfo inside it.
     */
    @Override
    public Object getItem(int position) {
        return dataSource.get((position));
    }

    /**
     * The position is the id, so ids are not stable when rows are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Android requires every value from getItemViewType to lie between 0 and this count minus 1,
     * so types 0 through 33 fit.
     */
    @Override
    public int getViewTypeCount() {
        return 34;
    }

    /**
     * ArticleViewUtils maps each entry to a type. The same mapping also decides which view class
     * createItemView builds for that type.
     */
    @Override
    public int getItemViewType(int position) {
        return ArticleViewUtils.getItemType(dataSource.get(position));
    }

    /**
     * Binds one row in two stages. The block that runs only when convertView is null sets per-type
     * listeners once, and those listeners stay with the view when it is recycled. The steps after
     * that block run on every bind and overwrite per-row state, because a reused view still shows
     * the previous row's data.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexedValue<CardsInfo> indexedValue = dataSource.get(position);
        // 下一条不是类型17或33时为true
        boolean showDivider = false;
        // The last row keeps showDivider false because it has no next row. With 5 rows, position 4
        // gives false, and position 3 gives true unless row 4 is of type 17 or 33.
        if (position != dataSource.size() - 1) {
            final int nextItemType = getItemViewType(position + 1);
            if (17 != nextItemType && 33 != nextItemType) {
                showDivider = true;
            }
        }

        final int itemType = getItemViewType(position);
        // Only a newly created view passes through this block. Recycled views skip it, so anything
        // set here is not refreshed on a rebind.
        if (convertView == null) {
            SdkLog.d(TAG, "getView type = " + itemType);
            convertView = ArticleViewUtils.createItemView(context, itemType,
                    (ArticleSourceType) category);
            // Type 4 rows get their click listener once, at creation.
            if (4 == itemType) {
                convertView.setOnClickListener(new ProductSuggestClickListener(this));
            }
            // Sets the time and divider when a type 5 view is first created. The
            // ArticleClassifyItemView branch further down sets them again on every bind, together
            // with the play listener.
            if (5 == itemType
                    && convertView instanceof ArticleClassifyItemView
                    && indexedValue.content != null) {
                CardsInfo documentListInfo = indexedValue.content;
                if (documentListInfo != null && documentListInfo.getFirstArticle() != null) {
                    long time = documentListInfo.getFirstArticle().getUpdateTime();
                    ((ArticleClassifyItemView) convertView).setTime(time);
                    ((ArticleClassifyItemView) convertView).setDividerVisibility(
                            position == 0 ? View.GONE : View.VISIBLE);
                }
            }
            // A type 3 subscribe view is bound to its subscribe info and given a click listener
            // only when it is created. A recycled type 3 view is not rebound here.
            if (3 == itemType
                    && convertView instanceof SubscribeInfoView) {
                ((SubscribeInfoView) convertView).setEntryPage(SubscribeEntryPage.detail_page);
                if (indexedValue.content != null) {
                    CardsInfo documentListInfo = indexedValue.content;
                    if (documentListInfo != null && documentListInfo.getFirstSubscribe() != null) {
                        ((SubscribeInfoView) convertView).bind(documentListInfo.getFirstSubscribe());
                        convertView.setOnClickListener(new EmptyClickListener(this));
                    }
                }
            }
            // Type 29 rows get their click listener once, at creation.
            if (29 == itemType) {
                convertView.setOnClickListener(new ChannelSelectClickListener(this));
            }
        }

        // Every bind sets the row visible, whatever visibility state a reused view carries.
        convertView.setVisibility(View.VISIBLE);
        // The type 9 listener is rebuilt on each bind because it captures the current row's
        // IndexedValue.
        if (9 == itemType) {
            convertView.setOnClickListener(new SearchArticleClickListener(this, indexedValue));
        }
        // Article rows get their content, their add-to-list button state and their play, read and
        // favorite state on every bind. The button shows as added when getDocumentItem finds the
        // article in DocumentListController.
        if (convertView instanceof CommonArticleView && indexedValue.content != null) {
            final CardsInfo cardsInfo = indexedValue.content;
            CommonArticleView articleView = (CommonArticleView) convertView;
            articleView.setShowConfig(itemStyle);
            articleView.setArticle(cardsInfo);
            articleView.refreshAddListBtnState(getDocumentItem(cardsInfo) != null);
            // The listener is created with this bind's position, so a recycled view does not keep
            // the position of its previous row.
            articleView.setItemListener(new ItemEventListener(position));
            articleView.setLoading(showDivider);
            articleView.setError(showDivider);

            // Computed once and reused for all three presenter queries, so they agree on how the
            // article is looked up.
            final ArticleSource contentType = getContentType(cardsInfo.getFirstArticle());

            articleView.updateItemPlayState(presenter.getPlayStatus(cardsInfo.getFirstArticle(), contentType),
                    presenter.isReadFlagged(cardsInfo.getFirstArticle(), contentType),
                    presenter.isFavorite(cardsInfo.getFirstArticle(), contentType));
            // The subscribe button is refreshed only when the first article carries subscribe
            // info. Otherwise the button keeps whatever state the view already had.
            if (cardsInfo.getFirstArticle() != null
                    && cardsInfo.getFirstArticle().getSubscribeInfo() != null) {
                articleView.refreshSubBtnState(UserSubscribeManager.getInstance()
                        .containsSubscribeId(
                                cardsInfo.getFirstArticle().getSubscribeInfo().getSubId()));
            }
        }
        // Ad rows record an exposure event on every bind, so scrolling an ad back into view
        // records it again. An empty id is sent when the card has no ad entity.
        if (convertView instanceof CommonAdsView && indexedValue.content != null) {
            final CardsInfo cardsInfo = indexedValue.content;
            CommonAdsView adsView = (CommonAdsView) convertView;
            adsView.setArticle(cardsInfo);
            adsView.setItemListener(new ItemEventListener(position));
            adsView.setLoading(showDivider);
            adsView.setError(showDivider);

            AdEntity advertInfo = cardsInfo.getFirstDripAdInfo();
            // 曝光上报统计打点
            DataStatisticsHelper.recordOpEventWithParams("FT28010",
                    EventExtraBuilder.create()
                            .setExtra("d_ads_id", advertInfo == null ? "" : advertInfo.getId())
                            .getExtraMap());
        }
        // The play-all listener receives this row's position and the first article's update time.
        // Play-all then starts at this row and keeps only articles from the same day, as
        // getReadableList does.
        if (convertView instanceof ArticleClassifyItemView && indexedValue.content != null) {
            CardsInfo cardsInfo = indexedValue.content;
            if (cardsInfo != null && cardsInfo.getFirstArticle() != null) {
                long time = cardsInfo.getFirstArticle().getUpdateTime();
                ((ArticleClassifyItemView) convertView).setTime(time);
                ((ArticleClassifyItemView) convertView)
                        .setPlayListener(new PlayAllCallback(position, time));
                ((ArticleClassifyItemView) convertView).setDividerVisibility(
                        position != 0 ? View.VISIBLE : View.GONE);
            }
        }

        if (convertView instanceof ArticleDocItemView && indexedValue.content != null) {
            CardsInfo cardsInfo = indexedValue.content;
            // Only the first listen item of the card is shown. The row is bound only when
            // toPlayItem returns an item.
            DocumentItem documentItem = cardsInfo != null && !CollectionUtils
                    .isEmpty(cardsInfo.getListenFolderItemList())
                    ? toPlayItem(cardsInfo.getListenFolderItemList().get(0)) : null;
            // Listen rows are rendered with HTML enabled and no more button. Their favorite and
            // read flags come from MetaDataUpdateHelper by origin id.
            if (documentItem != null) {
                ((ArticleDocItemView) convertView).setHtmlEnabled(true);
                ((ArticleDocItemView) convertView).setMoreBtnVisible(false);
                ((ArticleDocItemView) convertView).refreshData(documentItem);

                ((ArticleDocItemView) convertView).showPlayState(playManager.getPlayState(documentItem),
                        MetaDataUpdateHelper.getInstance().isFavorite(documentItem.getOriginId()),
                        MetaDataUpdateHelper.getInstance().isReadFlagged(documentItem.getOriginId()));

                // Listeners are bound on every bind so that they capture the freshly built
                // DocumentItem and card of this row.
                bindDocClickListeners((ArticleDocItemView) convertView, documentItem, cardsInfo);
            }
        }

        // Theme rows are bound only when the card has theme info.
        if (convertView instanceof ThemeInfoView && indexedValue.content != null) {
            CardsInfo cardsInfo = indexedValue.content;
            if (cardsInfo != null && cardsInfo.getFirstThemeInfo() != null) {
                ((ThemeInfoView) convertView).bindData(cardsInfo.getFirstThemeInfo());
                convertView.setOnClickListener(new IdleClickListener(this));
            }
        }

        // As the calls stand, the card id becomes the display text and the card title becomes the
        // URL.
        if (convertView instanceof RecommendUrlView && indexedValue.content != null) {
            CardsInfo cardsInfo = indexedValue.content;
            if (cardsInfo != null) {
                ((RecommendUrlView) convertView).setDisplayText(cardsInfo.getCardId());
                ((RecommendUrlView) convertView).setUrl(cardsInfo.getTitle());
            }
        }
        // Records an exposure event on every bind. When the card title is empty, the fixed title
        // "推荐主题" is sent instead.
        if (convertView instanceof ColumnHotThemeCardView && indexedValue.content != null) {
            ((ColumnHotThemeCardView) convertView).bindData(indexedValue.content);
            CardsInfo cardsInfo = indexedValue.content;
            String themeTitle = cardsInfo != null && !StringUtils2.isEmpty(cardsInfo.getTitle())
                    ? cardsInfo.getTitle() : "推荐主题";
            DataStatisticsHelper.recordVoiceOpEventWithBuilder("FT16001",
                    EventExtraBuilder.create().setExtra("d_theme_title", themeTitle));
        }

        // Every row is offered to the banner module. The module decides whether the view is a
        // banner, and the card id selects which content it shows.
        BannerService bannerService = ModuleFactory.getModule(BannerService.class);
        if (bannerService.isBannerView(convertView) && indexedValue.content != null) {
            bannerService.showBannerViewContent(convertView,
                    indexedValue.content.getCardId());
        }

        if (convertView instanceof ChannelUpdateDividerView) {
            ((ChannelUpdateDividerView) convertView)
                    .setOnClickListener(new SubscribeClickListener(this));
        }
        // The close listener is attached only while NewsRecSubsPage says the view should be shown.
        if (convertView instanceof NewsRecSubsView && NewsRecSubsPage.getInstance()
                .shouldShowView()) {
            NewsRecSubsView view = (NewsRecSubsView) convertView;
            view.setCloseListener(new NewsRecSubsListener(this));
        }

        // The hot-express module refreshes its entry view on every bind.
        HotExpressRoute hotExpressRoute = ModuleFactory.getModule(HotExpressRoute.class);
        if (hotExpressRoute.isHotExpressEntryView(convertView)) {
            hotExpressRoute.refreshData(context, convertView);
        }

        // The card id is the key used to look up city weather, and an event is recorded on each
        // bind of a weather row.
        WeatherService weatherService = ModuleFactory.getModule(WeatherService.class);
        if (weatherService.isWeatherView(convertView) && indexedValue.content != null) {
            weatherService.refreshWeatherViewData(convertView,
                    weatherService.getCityWeather(indexedValue.content.getCardId()));
            DataStatisticsHelper.recordOpEvent("FT03049");
        }

        // 将view注册到换肤框架
        SkinManagerFactory.getSkinManager().applySkin(convertView, true);

        // The skin step runs just before return so that it also covers views created above.
        return convertView;
    }

    /**
     * Returns the list entry for the card's first article, looked up by its prefixed id, or null
     * when the card, the article or the entry is missing. A non-null result means the article is
     * already in the list, which drives the add-to-list button and picks the add or remove search
     * event.
     */
    DocumentItem getDocumentItem(CardsInfo cardsInfo) {
        if (cardsInfo == null) {
            return null;
        }
        ArticleInfo articleInfo = cardsInfo.getFirstArticle();

        if (articleInfo == null) {
            return null;
        }
        String id = IdPrefixUtils.buildIdForArticle(articleInfo);
        return DocumentListController.getInstance().getEntry(id);
    }

    /**
     * 根据当前状态判断其ContentType
     */
    ArticleSource getContentType(ArticleInfo articleInfo) {
        // The category is checked before the article, so theme and subscribe pages ignore the
        // article's type. For example, home_news with a uc_news article gives uc_news, home_news
        // with a null article gives unknown, and home_subscribe with a null article still gives
        // subscribe.
        ArticleSource contentType;
        if (category == ArticleSourceType.theme_detail) {
            //专题推荐
            contentType = ArticleSource.column_theme_article;
        } else if (category == ArticleSourceType.home_subscribe
                || category == ArticleSourceType.subscribe_detail) {
            //订阅
            contentType = ArticleSource.subscribe;
        } else if (articleInfo == null) {
            contentType = ArticleSource.unknown;
        } else {
            NewsSourceType newsType = articleInfo.getType();
            if (NewsSourceType.uc_news == newsType) {
                contentType = ArticleSource.uc_news;
            } else {
                contentType = ArticleSource.news;
            }
        }
        return contentType;
    }

    @Override
    public void setCategoryListener(CategoryListener<CATEGORY> listener) {
        this.itemListender = listener;
    }

    /**
     * Without an ItemSource, the refresh methods return early, so visible rows are not updated
     * after play or subscribe changes.
     */
    @Override
    public void setItemSource(ItemSource container) {
        this.itemContainer = container;
    }

    /**
     * Only stores the category and the store. It does not call notifyDataSetChanged itself.
     */
    @Override
    public void loadCategory(CATEGORY category, ArrayStore<IndexedValue<CardsInfo>> dataSource) {
        this.category = category;
        this.dataSource = dataSource;
    }


    /**
     * Re-reads play, read and favorite state for the visible article rows.
     */
    @Override
    public void stopLoading() {
        refreshArticleStatus();
    }

    /**
     * Walks the visible positions and asks the container for child i - start, because child
     * indexes count from the first visible row. For example, first 10 and last 13 give children 0
     * to 3. Only CommonArticleView rows are updated, and no full notify is made.
     */
    private void refreshArticleStatus() {
        if (dataSource.isEmpty()) {
            return;
        }
        if (itemContainer == null) {
            return;
        }
        int start = itemContainer.getFirstVisiblePosition();
        int end = itemContainer.getLastVisiblePosition();
        for (int i = start; i <= end; i++) {
            View view = itemContainer.getView(i - start);
            if (view instanceof CommonArticleView) { // 新闻列表
                CommonArticleView articleView = (CommonArticleView) view;
                CardsInfo cardsInfo = articleView.getArticle();
                if (cardsInfo != null) {
                    ArticleSource contentType = getContentType(cardsInfo.getFirstArticle());
                    articleView.updateItemPlayState(presenter.getPlayStatus(cardsInfo.getFirstArticle(), contentType),
                            presenter.isReadFlagged(cardsInfo.getFirstArticle(), contentType),
                            presenter.isFavorite(cardsInfo.getFirstArticle(), contentType));
                }
            }
        }
    }

    /**
     * 刷新所有documentitem的播放状态、收藏状态和已读状态
     */
    final void refreshDocItems() {
        if (dataSource.isEmpty()) {
            return;
        }
        if (itemContainer == null) {
            return;
        }
        int start = itemContainer.getFirstVisiblePosition();
        int end = itemContainer.getLastVisiblePosition();

        for (int i = start; i <= end; i++) {
            View view = itemContainer.getView(i - start);
            if (view instanceof ArticleDocItemView) {
                ArticleDocItemView articleView = (ArticleDocItemView) view;
                DocumentItem item = articleView.getArticle();
                if (item != null) {
                    articleView.showPlayState(playManager.getPlayState(item),
                            MetaDataUpdateHelper.getInstance().isFavorite(item.getOriginId()),
                            MetaDataUpdateHelper.getInstance().isReadFlagged(item.getOriginId()));
                }
            }
        }
    }

    /**
     * Updates only the add-to-list button of visible article rows, by checking list membership
     * again.
     */
    public void refreshPlayableState() {
        if (dataSource.isEmpty()) {
            return;
        }
        if (itemContainer == null) {
            return;
        }
        int start = itemContainer.getFirstVisiblePosition();
        int end = itemContainer.getLastVisiblePosition();

        for (int i = start; i <= end; i++) {
            View view = itemContainer.getView(i - start);
            if (view instanceof CommonArticleView) {
                CommonArticleView articleView = (CommonArticleView) view;
                CardsInfo cardsInfo = articleView.getArticle();

                if (cardsInfo != null) {
                    articleView.refreshAddListBtnState(getDocumentItem(cardsInfo) != null);
                }
            }
        }
    }

    /**
     * Updates only the subscribe button of visible article rows. Rows whose first article has no
     * subscribe info are left as they are.
     */
    public void refreshSubscribeState() {
        if (dataSource.isEmpty()) {
            return;
        }
        if (itemContainer == null) {
            return;
        }
        int start = itemContainer.getFirstVisiblePosition();
        int end = itemContainer.getLastVisiblePosition();
        for (int i = start; i <= end; i++) {
            View view = itemContainer.getView(i - start);
            if (view instanceof CommonArticleView) { // 新闻列表
                CommonArticleView articleView = (CommonArticleView) view;
                CardsInfo cardsInfo = articleView.getArticle();
                if (cardsInfo != null) {
                    ArticleInfo info = cardsInfo.getFirstArticle();
                    if (info != null) {
                        SubscribeInfo subscribeInfo = info.getSubscribeInfo();
                        if (subscribeInfo != null) {
                            articleView.refreshSubBtnState(UserSubscribeManager.getInstance()
                                    .containsSubscribeId(subscribeInfo.getSubId()));
                        }
                    }

                }
            }
        }
    }

    /**
     * Builds a throwaway DocumentItem for display and playback. A new item keeps no read position,
     * so playback starts from the beginning. The update time is now, so every call gives a new timestamp. The
     * item's origin id is normalized, while the metadata keeps the raw origin id.
     */
    private DocumentItem toPlayItem(ListenFolderItem data) {
        if (data == null) {
            return null;
        }
        DocumentItem playItem = new DocumentItem();
        playItem.setExtraServerId(data.getItemSid());
        playItem.setOriginId(IdPrefixUtils.normalizeId(data.getFolderItemCid()));
        playItem.setUpdateTime(System.currentTimeMillis());
        // The stored source code is turned into an ArticleSource, which sets the IdPrefixType used
        // to build the metadata. When the metadata cannot be built, null is returned and getView
        // leaves the row unbound.
        ArticleSource contentType = ArticleSource.fromCode(data.getSource());
        playItem.setSource(contentType);
        IdPrefixType type = ContentTypeUtils.toSourceType(contentType);
        final MetaData metaData = MetaDataUtils.buildMetaData(data.getArticleInfo(), type);
        if (metaData == null) {
            return null;
        }
        metaData.setOriginId(data.getFolderItemCid());
        playItem.setMetaData(metaData);
        return playItem;
    }

    /**
     * Clears the data and the category and notifies the list, so getCount drops to 0. clear, by
     * contrast, leaves the data in place.
     */
    @Override
    public void reset() {
        dataSource = null;
        category = null;
        notifyDataSetChanged();
    }

    /**
     * Detaches the context, listeners and container. After this call, showErrorMessage and the
     * network toasts receive a null context.
     */
    @Override
    public void clear() {
        SdkLog.d(TAG, "destroy()");
        context = null;
        itemListender = null;
        itemContainer = null;
        if (presenter != null) {
            presenter.clearController();
            presenter = null;
        }

        if (playManager != null) {
            playManager.clearController();
        }
    }

    /**
     * Takes the show config applied to article rows. It is read at bind time, so rows bound
     * earlier keep the old config until they are rebound.
     */
    public void setItemStyle(ItemViewShowConfig listener) {
        this.itemStyle = listener;
    }

    /**
     * Uses the adapter's context. showTextRes below uses the application context instead, so it
     * does not depend on clear.
     */
    @Override
    public void showErrorMessage(String message) {
        ToastUtils.showToast(context, message);
    }

    @Override
    public void showTextRes(int res) {
        Context context = ReadAssistantApp.getAppContext();
        ToastUtils.showToast(context, context.getResources().getString(res));
    }

    /**
     * Intentionally empty, so the loading hint requested in handleItemClick shows nothing.
     */
    @Override
    public void hideLoadingHint() {
    }

    @Override
    public void showLoadingHint(String message) {
    }

    /**
     * Holds the row position and the first article's update time. The update time is stored in the
     * field itemId.
     */
    private class PlayAllCallback implements ArticleClassifyItemView.OnPlayClickListener {

        int position;

        long itemId;

        PlayAllCallback(int position, long time) {
            this.position = position;
            this.itemId = time;
        }

        /**
         * Plays nothing when there is no network and the current voice is not offline. Otherwise
         * it collects same-day articles from this row onward, records a category-specific event,
         * and plays the list from its first entry.
         */
        @Override
        public void onPlayClick() {
            if (!EnvironmentInfo.isNetworkAvailable()
                    && !OfflineVoiceHelper.isCurrentVoiceOffline()) {
                ToastUtils.showToast(context, "网络未连接");
                return;
            }
            List<Readable> readableList = getReadableList(position, true, itemId);
            if (readableList == null || readableList.isEmpty()) {
                SdkLog.d(TAG, "onClickPlayAll()| readableList is null");
                return;
            }
            if (category == ArticleSourceType.home_subscribe) {
                DataStatisticsHelper.recordOpEvent("FT01087");
            }
            if (category == ArticleSourceType.subscribe_detail) {
                DataStatisticsHelper.recordOpEvent("FT07004");
            }
            DocumentManager.getInstance().play(readableList, 0, DocumentType.FEED_ARTICLE_ALL);
        }

    }

    /**
     * A single instance serves both the play area and the content root of a listen row. The two
     * are told apart by view id, and search pages additionally report statistics.
     */
    private class ItemClickListener implements View.OnClickListener {

        private DocumentItem item;
        private CardsInfo card;

        ItemClickListener(DocumentItem item, CardsInfo cardsInfo) {
            this.item = item;
            this.card = cardsInfo;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

            switch (id) {
                case R.id.fl_layout_article_item_article_pic_wrapper:
                    handlePlayItem(item);
                    if (category == ArticleSourceType.search) {
                        reportPlayClick(card);
                    }
                    break;
                case R.id.fl_view_article_item_root:
                    handleItemClick(item);
                    if (category == ArticleSourceType.search) {
                        reportViewDetail(card);
                    } else {
                        RecommendStatisticsHelper.getInstance()
                                .recordArticleClickEvent(card == null ? null : card.getFirstArticle());
                    }
                    break;
                default:
                    break;
            }
        }
    }


    private class ItemEventListener implements ItemActionListener {

        int position;

        ItemEventListener(int position) {
            this.position = position;
        }

        /**
         * The int parameter named category carries the id of the tapped view, which the handlers
         * compare with R.id constants.
         */
        @Override
        public void onItemClick(View view, int category, Object groupData, Object itemData) {
            onItemChanged(view, category, (CardsInfo) groupData, itemData);
        }

        @Override
        public void onItemLongClick(View view, int category, Object groupData, Object itemData) {
            // Long clicks reach the handlers as taps do. The type of itemData selects the handler,
            // and other types are ignored.
            dispatchClick(view, category, (CardsInfo) groupData, itemData);
        }

        /**
         * The type of itemData selects the handler: ArticleInfo goes to the article handler and
         * AdEntity to the ad handler. Any other type is ignored.
         */
        public void dispatchClick(View view, int value, CardsInfo cardsInfo, Object itemData) {
            if (itemData instanceof ArticleInfo) {
                onComponentClicked(view, value, cardsInfo, (ArticleInfo) itemData);
            } else if (itemData instanceof AdEntity) {
                handleAdsClick(view, value, cardsInfo, (AdEntity) itemData);
            }
        }

        public void onItemChanged(View view, int value, CardsInfo cardsInfo, Object itemData) {
            dispatchClick(view, value, cardsInfo, itemData);
        }
    }

    /**
     * 广告点击响应
     */
    private void handleAdsClick(View view, final int viewId, final CardsInfo info, AdEntity advertInfo) {
        SdkLog.d(TAG, "handleAdsInfoClicked()| dripAdInfo = " + advertInfo);

        if (viewId == R.id.close_ad_btn) {
            if (advertInfo != null) {
                AdsUtils.reportIgnore(advertInfo);
                DataStatisticsHelper.recordOpEventWithParams("FT28012",
                        EventExtraBuilder.create().setExtra("d_ads_id", advertInfo.getId()).getExtraMap());
                //会直接从dataSource中删除广告实体
                dataSource.removeMatching(info, new ArticleEntityMatcher(this));
                notifyDataSetChanged();
            }
            return;
        }
        AdsUtils.handleAdClick(advertInfo);
        DataStatisticsHelper.recordOpEventWithParams("FT28011",
                EventExtraBuilder.create().setExtra("d_ads_id", advertInfo.getId()).getExtraMap());
    }

    /**
     * Rows that are not CommonArticleView are ignored. The current channel is read once here and
     * passed to the handlers for their statistics.
     */
    private void onComponentClicked(View view, int viewId, CardsInfo info,
                                    final ArticleInfo articleInfo) {
        if (!(view instanceof CommonArticleView)) {
            SdkLog.d(TAG, "onComponentClicked()| not article view, do nothing");
            return;
        }
        String channelId = null;
        Channel currentChannel = ChannelManagerFactory.getManager().getCurrentChannel();
        if (currentChannel != null) {
            channelId = currentChannel.getId();
        }

        CommonArticleView articleView = (CommonArticleView) view;

        switch (viewId) {
            case R.id.layout_subscribe_part:
                openSubscribeDetail(articleInfo);
                break;
            case R.id.layout_root:
                handleDetailClick(info, currentChannel, articleInfo);
                break;
            case R.id.ll_article_add_next:
                handleAddNext(info, articleInfo, currentChannel, articleView);
                DataStatisticsHelper.recordOpEvent("FT21028");
                break;
            case R.id.btn_play:
                handlePlayClick(info, currentChannel, articleView, articleInfo);
                break;
            case R.id.btn_add_to_list:
                handleAddToList(info, channelId, articleView, articleInfo);
                break;
            case R.id.subscribe_btn:
                handleSubscribeClick(articleInfo, currentChannel, articleView);
                break;
            case R.id.btn_share:
                share(articleInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Falls back to playing the article when nothing is queued or there is no current readable.
     * When the current readable is not an ArticleReadable and has no read URL, the article is
     * inserted, or the user is told it is already playing or already inserted. Any other current
     * readable makes insertion unsupported.
     */
    private void handleAddNext(CardsInfo cardsInfo, ArticleInfo articleInfo, Channel currentChannel,
                               CommonArticleView articleView) {
        if (articleInfo == null) {
            SdkLog.w(TAG, "handleAddNext()| but articleInfo is null ");
            return;
        }
        if (CollectionUtils.isEmpty(DocumentManager.getInstance().getReadables())) {
            // 当前无播报内容, 播放此文章
            handlePlayClick(cardsInfo, currentChannel, articleView, articleInfo);
            return;
        }

        ArticleSource ct = getContentType(articleInfo);
        Readable readable = DocumentManager.getInstance().getCurrentReadable();
        if (readable == null) {
            handlePlayClick(cardsInfo, currentChannel, articleView, articleInfo);
            return;
        }

        if (!(readable instanceof ArticleReadable) && TextUtils.isEmpty(readable.getReadUrl())) {
            if (DocumentUtil.isPlayingArticle(articleInfo)) {
                if (DocumentManager.getInstance().isPlaying()) {
                    showErrorMessage("当前篇正在播放");
                } else {
                    showErrorMessage("已插入播放列表");
                }
                return;
            }

            ArticleListPlayUtils.playSingleArticle(articleInfo, ct);
            showErrorMessage("已插入播放列表");
            return;
        }
        showErrorMessage("当前播放类型暂不支持插入");
    }

    /**
     * The subscribe info is passed to the detail activity under the key "EXTRA_SUBSCRIBE_INFO".
     */
    private void openSubscribeDetail(ArticleInfo itemData) {
        UmengEventHelper.recordEvent("homeWXArticle_subscribe_click");
        if (category == ArticleSourceType.home_subscribe) {
            DataStatisticsHelper.recordOpEvent("FT02015");
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_SUBSCRIBE_INFO", itemData.getSubscribeInfo());
        AndroidUtil.gotoActivity(context, SubscribeDetailActivity.class, bundle);
    }

    /**
     * Records one statistics event chosen by category, then toggles or starts playback through
     * refreshArticleItem. On theme pages, no event is recorded when the card has no theme info.
     */
    private void handlePlayClick(CardsInfo cardInfo, Channel channel,
                                 final CommonArticleView articleView, final ArticleInfo articleInfo) {
        // 点击播放
        // 友盟事件上报
        UmengEventHelper.recordEvent("homeWXArticle_play_click");
        String channelId = channel == null ? "" : channel.getId();
        String channelName = channel == null ? "" : channel.getName();
        if (category == ArticleSourceType.home_news) {
            // 首页播放的数据表上报
            DataStatisticsHelper.recordVoiceOpEventWithBuilder("FT21024",
                    EventExtraBuilder.create()
                            .setExtra("d_channel_id", channelId)
                            .setExtra("d_channel_name", channelName));
        } else if (category == ArticleSourceType.home_subscribe) {
            //数据统计上报 订阅 >点击播放
            HashMap<String, String> map = new HashMap<>();
            if (DocumentManager.getInstance().isPlaying()) {
                map.put("d_state", "1");
            } else {
                map.put("d_state", "0");
            }

            DataStatisticsHelper.recordOpEventWithParams("FT01089", map);
        } else if (category == ArticleSourceType.subscribe_detail) {//统计日志
            DataStatisticsHelper.recordOpEvent("FT07007");
        } else if (category == ArticleSourceType.search) {
            reportPlayClick(cardInfo);
        } else if (category == ArticleSourceType.theme_detail) {
            // 点击播放
            List<ThemeInfo> themeInfoList = cardInfo.getThemeInfoList();
            if (!CollectionUtils.isEmpty(themeInfoList)) {
                ThemeInfo themeInfo = themeInfoList.get(0);
                DataStatisticsHelper.recordVoiceOpEventWithBuilder("FT16003",
                        EventExtraBuilder.create()
                                .setExtra("d_theme_card_title", themeInfo.getTitle())
                                .setExtra("d_theme_id", themeInfo.getThemeId()));
            }
        }
        refreshArticleItem(articleView, cardInfo, articleInfo);
    }

    /**
     * Stops with a message before any statistics when the article has no detail URL. Otherwise it
     * records events and sets the shared play list to every article from position 0 without a date
     * filter. It then marks this article as the current item and opens the browser.
     */
    private void handleDetailClick(CardsInfo cardInfo, Channel channel,
                                   final ArticleInfo articleInfo) {
        // 文章详情地址检测，为空直接返回
        if (StringUtils2.isEmpty(DetailPageUtils.getDetailUrl(articleInfo))) {
            showErrorMessage("文章详情地址为空");
            return;
        }

        // 点击详情
        // 友盟事件上报
        UmengEventHelper.recordEvent("homeWXArticle_detail_click");
        // 推荐反馈接口统计
        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(articleInfo);
        String channelId = channel == null ? "" : channel.getId();
        String channelName = channel == null ? "" : channel.getName();
        if (category == ArticleSourceType.home_news) {
            DataStatisticsHelper.recordVoiceOpEventWithBuilder("FT21025",
                    EventExtraBuilder.create()
                            .setExtra("d_channel_id", channelId)
                            .setExtra("d_channel_name", channelName));
        } else if (category == ArticleSourceType.home_subscribe) {//首页订阅>点击详情
            DataStatisticsHelper.recordOpEvent("FT01088");
        } else if (category == ArticleSourceType.subscribe_detail) {//订阅详情>点击播放详情
            DataStatisticsHelper.recordOpEvent("FT07008");
        } else if (category == ArticleSourceType.search) {
            reportViewDetail(cardInfo);
        } else if (category == ArticleSourceType.theme_detail) {
            // 详情
            List<ThemeInfo> themeInfoList = cardInfo.getThemeInfoList();
            if (!CollectionUtils.isEmpty(themeInfoList)) {
                ThemeInfo themeInfo = themeInfoList.get(0);
                DataStatisticsHelper.recordVoiceOpEventWithBuilder("FT16004",
                        EventExtraBuilder.create()
                                .setExtra("d_theme_card_title", themeInfo.getTitle())
                                .setExtra("d_theme_id", themeInfo.getThemeId()));
            }
        }
        PlayListHelper playItemHelper = PlayListHelper.getInstance();
        playItemHelper.setPlayList(getReadableList(0, false, 0L));
        ArticleSource contentType = getContentType(articleInfo);
        PlayListItem record = SubscribeUtils
                .createSubscribeRecord(MetaDataUtils.createMetaData(articleInfo), contentType);
        playItemHelper.setCurrentItem(new CommonReadable(record));
        AndroidUtil.openBrowser(context,
                BrowserData
                        .fromArticle(articleInfo, contentType, BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION)
                        .setChannelId(channelId)
        );
    }

    /**
     * The sort type is "1" for reversed order and "0" otherwise. On search pages, current
     * membership chooses the remove or the add event, and the actual change runs only after
     * LoginHelper confirms a logged-in user.
     */
    private void handleAddToList(final CardsInfo cardsInfo, String channelId,
                                 CommonArticleView articleView, final ArticleInfo articleInfo) {
        UmengEventHelper.recordEvent("homeWXArticle_adddocument_click");
        final String sortType = DocumentSortSetting.isSortReversed() ? "1" : "0";

        if (category == ArticleSourceType.home_subscribe ||
                category == ArticleSourceType.home_news) {
            DataStatisticsHelper.recordVoiceOpEventWithBuilder("FT03035",
                    EventExtraBuilder.create()
                            .setExtra("d_channel_id", channelId)
                            .setExtra("d_sort_type", sortType));
        } else if (category == ArticleSourceType.subscribe_detail) {
            DataStatisticsHelper.recordVoiceOpEventWithBuilder("FT07005",
                    EventExtraBuilder.create().setExtra("d_sort_type", sortType));
        } else if (category == ArticleSourceType.search) {
            if (getDocumentItem(cardsInfo) != null) {
                reportRemoveFromList(cardsInfo);
            } else {
                reportAddToList(cardsInfo);
            }
        } else if (category == ArticleSourceType.theme_detail) {
            // 加列表
            List<ThemeInfo> themeInfoList = cardsInfo.getThemeInfoList();
            if (!CollectionUtils.isEmpty(themeInfoList)) {
                ThemeInfo themeInfo = themeInfoList.get(0);
                DataStatisticsHelper.recordVoiceOpEventWithBuilder("FT16005",
                        EventExtraBuilder.create()
                                .setExtra("d_theme_card_title", themeInfo.getTitle())
                                .setExtra("d_theme_id", themeInfo.getThemeId())
                                .setExtra("d_sort_type", sortType));
            }
        }

        // 收藏文章，需要判断用户状态
        LoginHelper.requireLogin(
                new SubscribeActionCallback(this, cardsInfo, articleView, articleInfo));
    }

    /**
     * The condition holds only when the category is subscribe_detail. Nothing is shared when no
     * activity is on top of the stack.
     */
    private void share(ArticleInfo itemData) {
        // 分享文章到其他APP
        UmengEventHelper.recordEvent("homeWXArticle_share_click");
        if (category != ArticleSourceType.home_subscribe
                && category != ArticleSourceType.home_news
                && category == ArticleSourceType.subscribe_detail) {//统计日志
            DataStatisticsHelper.recordOpEvent("FT07006");
        }
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            ArticleSource contentType = getContentType(itemData);
            MetaData metaData = MetaDataUtils
                    .buildMetaData(itemData, ContentTypeUtils.toSourceType(contentType));
            ModuleFactory.getModule(ShareRoute.class)
                    .shareArticle(activity, metaData, contentType,
                            ShareType.DEFAULT, null, null);
        }
    }

    /**
     * Updates the row's state first, then toggles playback when this article is already the one
     * playing. Otherwise it checks the network and plays the data source snapshot starting at this
     * article, with the play type from getPlaySourceType.
     */
    private void refreshArticleItem(final CommonArticleView articleView,
                                    CardsInfo cardsInfo, final ArticleInfo articleInfo) {
        ArticleSource contentType = getContentType(articleInfo);
        articleView.updateItemPlayState(presenter.getPlayStatus(articleInfo, contentType),
                presenter.isReadFlagged(articleInfo, contentType),
                presenter.isFavorite(articleInfo, contentType));

        if (DocumentUtil.isPlayingArticleId(IdPrefixUtils.buildIdForArticle(articleInfo))) {
            DocumentManager.getInstance().playOrPause();
        } else {
            // 没有网络且当前播报不支持离线播报，Toast提示
            if (!EnvironmentInfo.isNetworkAvailable()
                    && !OfflineVoiceHelper.isCurrentVoiceOffline()) {
                ToastUtils.showToast(context, "网络未连接");
                return;
            }
            ArticleListPlayUtils.playArticles(dataSource.snapshot(), articleInfo,
                    getPlaySourceType(), contentType);
        }
    }

    /**
     * Toggles the subscription and sets the button to the opposite of the previous state right
     * away. Null article or subscribe info is logged and ignored after the home_news event.
     */
    private void handleSubscribeClick(final ArticleInfo itemData,
                                      Channel channel, final CommonArticleView articleView) {
        String channelId = channel == null ? "" : channel.getId();
        String channelName = channel == null ? "" : channel.getName();
        if (category == ArticleSourceType.home_news) { //统计日志
            DataStatisticsHelper.recordVoiceOpEventWithBuilder("FT21023",
                    EventExtraBuilder.create()
                            .setExtra("d_channel_id", channelId)
                            .setExtra("d_channel_name", channelName));
        }
        if (itemData == null) {
            SdkLog.d(TAG, "subscribeItem()| articleInfo is null");
            return;
        }
        SubscribeInfo subscribeInfo = itemData.getSubscribeInfo();
        if (subscribeInfo == null) {
            SdkLog.d(TAG, "subscribeItem()| subscribeInfo is null");
            return;
        }
        boolean subscribed = SubscribeManager.getInstance().isSubscribed(subscribeInfo);
        if (subscribed) {
            SubscribeManager.getInstance().unsubscribe(subscribeInfo);
        } else {
            SubscribeManager.getInstance().subscribe(subscribeInfo);
        }
        if (articleView != null) {
            articleView.refreshSubBtnState(!subscribed);
        }
    }

    /**
     * Saves the article as a document with PlayMode.noPlay, so nothing starts playing. The outcome
     * goes to a FavoriteActionListener.
     */
    void playDocument(MetaData metaData, ArticleSource contentType) {
        DocumentHandler.getInstance()
                .saveArticleDocument(metaData, PlayMode.noPlay,
                        contentType, false, true, true,
                        new FavoriteActionListener(this));
    }

    /**
     * Collects first articles from entries with index 0, starting at start. With compareTime set,
     * the walk stops at the first article from another day. For example, rows from Monday, Monday,
     * Tuesday give two articles. Returns null when nothing is collected, and each readable is
     * built with SERVER_TTS metadata.
     */
    private List<Readable> getReadableList(int start, boolean compareTime, long itemTime) {
        List<ArticleInfo> velocityList = new ArrayList<>();
        for (int i = start; i < dataSource.size(); i++) {
            IndexedValue<CardsInfo> indexedValue = dataSource.get(i);
            if (indexedValue != null && indexedValue.index == 0) {
                CardsInfo cardsInfo = indexedValue.content;
                if (cardsInfo != null) {
                    ArticleInfo article = cardsInfo.getFirstArticle();
                    if (article != null) {
                        if (compareTime && !DateTimeUtils.isSameDay(itemTime, article.getUpdateTime())) {
                            break;
                        }
                        velocityList.add(article);
                    }
                }
            }
        }
        if (velocityList.size() == 0) {
            SdkLog.d(TAG, "getReadableList()| no content to play, return");
            return null;
        }
        List<Readable> readableList = new ArrayList<>();
        for (ArticleInfo info : velocityList) {
            if (info == null) {
                continue;
            }
            IdPrefixType type = IdPrefixType.SERVER_TTS;
            ArticleSource contentType = getContentType(info);
            PlayListItem record = SubscribeUtils
                    .createSubscribeRecord(MetaDataUtils.buildMetaData(info, type), contentType);
            readableList.add(new CommonReadable(record));
        }

        return readableList;
    }

    /**
     * Returns null for categories not listed here.
     */
    private DocumentType getPlaySourceType() {
        DocumentType playType = null;
        if (category == ArticleSourceType.home_subscribe
                || category == ArticleSourceType.home_news
                || category == ArticleSourceType.theme_detail
                || category == ArticleSourceType.subscribe_hot) {
            playType = DocumentType.FEED_ARTICLE;
        } else if (category == ArticleSourceType.search) {
            playType = DocumentType.SEARCH_ARTICLE;
        } else if (category == ArticleSourceType.subscribe_detail) {
            playType = DocumentType.SUBSCRIBE_ARTICLE;
        }
        return playType;
    }

    /**
     * Both subviews share one listener, which tells them apart by view id.
     */
    private void bindDocClickListeners(ArticleDocItemView articleDocItemView, final DocumentItem item, final CardsInfo cardsInfo) {
        View playView = articleDocItemView
                .findViewById(R.id.fl_layout_article_item_article_pic_wrapper);
        View contentRoot = articleDocItemView
                .findViewById(R.id.fl_view_article_item_root);

        View.OnClickListener listener = new ItemClickListener(item, cardsInfo);
        playView.setOnClickListener(listener);

        contentRoot.setOnClickListener(listener);
    }

    /**
     * Listen cards give the folder item cid only when their source is playable, and article cards
     * give the first article's id. Any exception, such as an empty list, is logged and yields
     * null.
     */
    private String getTextNo(CardsInfo cardsInfo) {
        String textNo = null;
        try {
            if (cardsInfo.getCardsType() == ContentType.listen) {
                ListenFolderItem docInfo = cardsInfo.getListenFolderItemList().get(0);
                if (ContentTypeUtils.isPlayableType(ArticleSource.fromCode(docInfo.getSource()))) {
                    textNo = docInfo.getFolderItemCid();
                }
            } else if (cardsInfo.getCardsType() == ContentType.article) {
                textNo = cardsInfo.getArticleList().get(0).getArticleId();
            }
        } catch (Exception e) {
            SdkLog.d(TAG, "recordPlayClickEvent()", e);
        }
        return textNo;
    }

    /**
     * Defaults to "0", and only article cards replace it with the first article's duration. Any
     * exception keeps the default.
     */
    private String getCardInfoDuration(CardsInfo cardsInfo) {
        String duration = "0";
        try {
            if (cardsInfo.getCardsType() == ContentType.article) {
                duration = "" + cardsInfo.getArticleList()
                        .get(0).getDuration();
            }
        } catch (Exception e) {
            SdkLog.d(TAG, "getCardInfoDuration()", e);
        }
        return duration;
    }

    /**
     * Shares event SS01001 with reportViewDetail; d_viewtype "0" marks a play, while "1" marks a
     * detail view.
     */
    private void reportPlayClick(CardsInfo cardsInfo) {
        SdkLog.d(TAG, "recordPlayClickEvent() cardsInfo = " + cardsInfo);
        if (cardsInfo == null) {
            return;
        }
        DataStatisticsHelper.recordOpEventWithParams("SS01001",
                EventExtraBuilder.create().setExtra("d_sortno", "" + cardsInfo.getSortNum())
                        .setExtra("d_pageno", "" + cardsInfo.getPageNum())
                        .setExtra("d_textno", getTextNo(cardsInfo))
                        .setExtra("d_resultfrom", "0")
                        .setExtra("i_ssid", cardsInfo.getIsid())
                        .setExtra("d_entrypage", SearchTypeStore.getSearchType().getValue())
                        .setExtra("d_viewtype", "0")
                        .setExtra("d_stype", cardsInfo.getSearchType())
                        .getExtraMap());
    }

    private void reportViewDetail(CardsInfo cardsInfo) {
        SdkLog.d(TAG, "recordViewDetailEvent() cardsInfo = " + cardsInfo);
        if (cardsInfo == null) {
            return;
        }
        DataStatisticsHelper.recordOpEventWithParams("SS01001",
                EventExtraBuilder.create().setExtra("d_sortno", "" + cardsInfo.getSortNum())
                        .setExtra("d_pageno", "" + cardsInfo.getPageNum())
                        .setExtra("d_textno", getTextNo(cardsInfo))
                        .setExtra("d_resultfrom", "0")
                        .setExtra("i_ssid", cardsInfo.getIsid())
                        .setExtra("d_entrypage", SearchTypeStore.getSearchType().getValue())
                        .setExtra("d_viewtype", "1")
                        .setExtra("d_stype", cardsInfo.getSearchType())
                        .getExtraMap());
    }

    /**
     * SS01002 records additions to the list. Unlike the click events, it carries no d_viewtype.
     */
    private void reportAddToList(CardsInfo cardsInfo) {
        SdkLog.d(TAG, "recordAddToListEvent() cardsInfo = " + cardsInfo);
        if (cardsInfo == null) {
            return;
        }
        DataStatisticsHelper.recordOpEventWithParams("SS01002",
                EventExtraBuilder.create().setExtra("d_sortno", "" + cardsInfo.getSortNum())
                        .setExtra("d_pageno", "" + cardsInfo.getPageNum())
                        .setExtra("d_textno", getTextNo(cardsInfo))
                        .setExtra("d_resultfrom", "0")
                        .setExtra("i_ssid", cardsInfo.getIsid())
                        .setExtra("d_entrypage", SearchTypeStore.getSearchType().getValue())
                        .setExtra("d_stype", cardsInfo.getSearchType())
                        .getExtraMap());
    }

    /**
     * SS01003 records removals, with the same fields as the add event.
     */
    private void reportRemoveFromList(CardsInfo cardsInfo) {
        SdkLog.d(TAG, "recordRemoveFromListEvent() cardsInfo = " + cardsInfo);
        if (cardsInfo == null) {
            return;
        }
        DataStatisticsHelper.recordOpEventWithParams("SS01003",
                EventExtraBuilder.create().setExtra("d_sortno", "" + cardsInfo.getSortNum())
                        .setExtra("d_pageno", "" + cardsInfo.getPageNum())
                        .setExtra("d_textno", getTextNo(cardsInfo))
                        .setExtra("d_resultfrom", "0")
                        .setExtra("i_ssid", cardsInfo.getIsid())
                        .setExtra("d_entrypage", SearchTypeStore.getSearchType().getValue())
                        .setExtra("d_stype", cardsInfo.getSearchType())
                        .getExtraMap());
    }

    /**
     * 点击收藏项时开始/停止播放
     */
    public void handlePlayItem(final DocumentItem item) {
        DocumentManager manager = DocumentManager.getInstance();
        if (DocumentUtil.isPlayingArticleId(item.getOriginId())) {
            manager.playOrPause();
        } else {
            // 没有网络且当前播报不支持离线播报，Toast提示
            if (!EnvironmentInfo.isNetworkAvailable()
                    && !OfflineVoiceHelper.isCurrentVoiceOffline()) {
                ToastUtils.showToast(context, "网络未连接");
                return;
            }
            // 更新播放顺序
            DocumentUtil.DocumentParseResult result = buildPlayList(item);
            if (result == null || CollectionUtils.isEmpty(result.documents)) {
                SdkLog.d(TAG, "handlePlayItem()| item is null");
                ToastUtils.showToast(context, "获取播报内容失败");
                return;
            }
            manager.play(result.documents, result.index, DocumentType.ARTICLE_DOC_ALL);
        }
    }

    /**
     * Stores the play list for the detail page, or null with index -1 when none is built. The
     * browser opens directly when the item has no server id, or when it has content or a content
     * URL. Otherwise the content is requested first, with serverId preferred over extraServerId.
     */
    private void handleItemClick(DocumentItem item) {
        DocumentUtil.DocumentParseResult result = buildPlayList(item);
        PlayListHelper playItemHelper = PlayListHelper.getInstance();
        if (result != null && !CollectionUtils.isEmpty(result.documents)) {
            playItemHelper.setPlayList(result.documents);
            playItemHelper.setIndex(result.index);
        } else {
            playItemHelper.setPlayList((List<Readable>) null);
            playItemHelper.setIndex(-1);
        }
        if (TextUtils.isEmpty(item.getServerId()) && TextUtils.isEmpty(item.getExtraServerId())) {
            SdkLog.d(TAG, "handleItemClick() no serverId or extraServerId, go on");
            AndroidUtil.openBrowser(context, BrowserData.fromDocumentItem(item,
                    BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION));
        } else {
            if (!TextUtils.isEmpty(item.getMetaData().getContent()) || !TextUtils.isEmpty(
                    MetaDataUtils.getContentUrl(item))) {
                SdkLog.d(TAG, "handleItemClick() have serverId and contentUrl, go on");
                AndroidUtil.openBrowser(context, BrowserData.fromDocumentItem(item,
                        BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION));
                return;
            }
            // 有serverId但没有内容地址，先向服务端请求文章内容
            String serverId = item.getServerId();
            String requestId = TextUtils.isEmpty(serverId)
                    ? item.getExtraServerId() : serverId;
            SdkLog.d(TAG, "handleItemClick() have serverId, but don't have contentUrl, request content now");

            showLoadingHint(context.getString(R.string.requesting_sync_article_content));

            syncTask = new GetListenItemContentWithUrlParseRequestHelper();
            syncTask.setCallback(new ArticleContentCallback(this, item));
            syncTask.loadItemContent(requestId);
        }
    }

    /**
     * Uses only listen cards with a non-empty list, and only the first item of each. Origin ids
     * are normalized as toPlayItem does, so ids built there can match. The index is that of the
     * last match and stays 0 when nothing matches. For example, a match at the second of three
     * listen cards gives index 1.
     */
    private DocumentUtil.DocumentParseResult buildPlayList(DocumentItem item) {
        List<Readable> list = new ArrayList<>();
        DocumentUtil.DocumentParseResult result = new DocumentUtil.DocumentParseResult();
        int index = 0;
        for (int i = 0; i < dataSource.size(); i++) {
            IndexedValue<CardsInfo> indexedValue = dataSource.get(i);
            if (indexedValue != null) {
                CardsInfo cardsInfo = indexedValue.content;
                if (cardsInfo == null
                        || ContentType.listen != cardsInfo.getCardsType()
                        || CollectionUtils.isEmpty(cardsInfo.getListenFolderItemList())) {
                    continue;
                }
                ListenFolderItem docInfo = cardsInfo.getListenFolderItemList().get(0);
                if (docInfo != null) {
                    ArticleSource articleSource = ArticleSource.fromCode(docInfo.getSource());
                    final IdPrefixType type = ContentTypeUtils.toSourceType(articleSource);
                    MetaData metaData = MetaDataUtils.buildMetaData(docInfo.getArticleInfo(), type);
                    if (metaData != null) {
                        metaData.setOriginId(IdPrefixUtils.normalizeId(docInfo.getFolderItemCid()));
                        PlayListItem playItem = new PlayListItem();
                        playItem.setOriginId(metaData.getOriginId());
                        playItem.setMetaData(metaData);
                        playItem.setUpdateTime(System.currentTimeMillis());
                        playItem.setSource(articleSource);
                        list.add(new CommonReadable(playItem));
                        if (item != null && !StringUtils2.isEmpty(item.getOriginId()) && item
                                .getOriginId().equals(metaData.getOriginId())) {
                            index = list.size() - 1;
                        }
                    }
                }
            }
        }
        result.index = index;
        result.documents = list;
        return result;
    }

}
