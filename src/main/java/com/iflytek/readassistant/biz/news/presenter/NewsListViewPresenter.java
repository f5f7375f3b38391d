/*
 * Holds the news list model for one channel and decorates it whenever its content changes. Batches
 * arrive through appendContent or loadTopArticles, which set whether the batch is pinned articles.
 * The change hooks then do the rest: they place a theme row before a pull-down change, strip
 * divider rows, drop repeated themes and articles that repeat the pinned set, and put banner and
 * weather rows at the top. When no readable card remains, the list is replaced by divider
 * placeholders. The channel given to setChannel supplies the ids used for the banner cache, the
 * pinned-article count and the weather lookup.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.news.stats.TopArticleCountManager;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.localchannel.LocalChannelRoute;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 新闻流数据model
 *
 */
class NewsListViewPresenter extends ContentPresenter<ArticleSourceType, CardsInfo> {
    private static final String TAG = "NewsListViewPresenter";
    /**
     * How many placeholder divider rows fill the list when it holds no readable card.
     */
    protected static final int DIVIDER_COUNT = 4;
    /**
     * Shared divider row with item type 2 and no card. The same instance is added for every
     * placeholder, and all type-2 rows are removed once real cards exist.
     */
    protected static IndexedValue<CardsInfo> DIVIDER = new IndexedValue<CardsInfo>(
            2, null);
    /**
     * Banner row of item type 13. setChannel sets its card id to the channel id.
     */
    private IndexedValue<CardsInfo> bannerItem = new IndexedValue<CardsInfo>(
            13, new CardsInfo());
    /**
     * Theme row of item type 17. It is put at index 0 before a non-empty pull-down change, but
     * only if the list already holds readable content.
     */
    private IndexedValue<CardsInfo> themeItem = new IndexedValue<CardsInfo>(
            17,new CardsInfo());

    /**
     * 天气卡片数据源
     */
    private IndexedValue<CardsInfo> weatherItem = new IndexedValue<>(29, new CardsInfo());
    /**
     * Weather card row of item type 30, whose card id holds the channel adcode. In the other
     * local-channel cases the plain weather row, type 29, is inserted in its place.
     */
    private IndexedValue<CardsInfo> weatherCardItem = new IndexedValue<>(30, new CardsInfo());

    /**
     * Titles of the theme cards kept so far; a later theme card with the same title is removed.
     * The list is cleared only on a pull-down pass, so load-more pages are compared against every
     * title seen since the last refresh.
     */
    private List<String> themeNames = new ArrayList<>();

    private String channelId;
    private Channel channel;

    // 标记是否正在加载置顶文章
    private boolean addingToTop;
    /**
     * Ids of pinned articles collected by updateTopArticles on a pull-down pass. Later cards whose
     * first article has one of these ids, or is marked stick, are removed. Load-more passes keep
     * using the set from the last refresh.
     */
    private List<String> topArticleIds = new ArrayList<>();

    /**
     * A null channel keeps the previous channel and id, but the banner card id is still written
     * from the current channelId. The weather card id changes only when a channel is given.
     */
    public void setChannel(Channel channel) {
        if(channel != null) {
            this.channel = channel;
            channelId = channel.getId();
        }
        if(bannerItem.content != null) {
            bannerItem.content.setCardId(channelId);
        }

        //更新城市adcode
        if(weatherCardItem.content != null && channel != null) {
            weatherCardItem.content.setCardId(channel.getAdcode());
        }
    }


    @Override
    public void load() {
        super.load();
    }

    /**
     * 加载置顶新闻
     */
    public void loadTopArticles(List<CardsInfo> topArticles, boolean append) {
        // The flag stays set until the next appendContent call. It makes updateTopArticles take
        // the stored per-channel pinned count instead of counting stick articles.
        addingToTop = true;
        super.appendContent(topArticles, append);
    }

    @Override
    public void appendContent(List<CardsInfo> items, boolean append) {
        // An ordinary batch clears the pinned flag, so the next pull-down pass recounts stick
        // articles and stores that count for the channel.
        addingToTop = false;
        super.appendContent(items, append);
    }


    @Override
    public void selectCategory(ArticleSourceType category) {
        super.selectCategory(category);
    }

    /**
     * True when the model is empty or holds no template-type card. A list of only dividers, banner
     * and weather therefore counts as empty.
     */
    @Override
    public boolean isContentEmpty() {
        if (model.isEmpty()) {
            return true;
        }
        // A null result from find means no entry passed ReadableCardPredicate, so dividers, banner
        // and weather rows alone leave the list empty.
        IndexedValue<CardsInfo> matchItem = model.find(null, new ReadableCardPredicate(this));
        return matchItem == null;
    }

    @Override
    protected void beforeContentChanged(List<IndexedValue<CardsInfo>> list, boolean addAtTop) {
        super.beforeContentChanged(list, addAtTop);
        // Only a non-empty batch added at the top moves the theme row. It is removed first so it
        // is never listed twice, then put back at index 0 only when readable content is present.
        if (addAtTop && !CollectionUtils.isEmpty(list)) {
            model.remove(themeItem);
            if (!isContentEmpty()) {
                model.insertArray(0, themeItem);
            }
        }
    }


    @Override
    protected void onContentChanged(List<IndexedValue<CardsInfo>> list, boolean addAtTop) {
        super.onContentChanged(list, addAtTop);
        // Divider rows are removed before anything else, so placeholders never stay among real
        // cards.
        if (!isContentEmpty()) {
            model.removeMatching(Integer.valueOf(2), new ItemTypePredicate(this));
            // 此处推荐有不同的处理方式
            removeRepeatedThemes(list, addAtTop);
            //添加banner
            model.remove(bannerItem);
            // The banner row is removed and then inserted again at index 0, and only when the
            // banner service holds a cache for this channel id.
            if (ModuleFactory.getModule(BannerService.class).hasBannerCache(channelId)) {
                model.insertArray(0, bannerItem);
            }
            // Weather comes last, and each insert goes to index 0. The top therefore reads:
            // weather row, then banner, then the theme row placed before the change.
            updateWeatherCard(addAtTop);
        } else {
            // 没有可展示的内容时，用分隔项占位
            resetToDividers();
        }
    }

    /**
     * 天气卡片是否需要显示
     */
    private void updateWeatherCard(boolean addAtTop) {

        //刷新前是否已显示天气卡片
        boolean addWeatherCard = model.snapshot() != null && model.snapshot().contains(weatherCardItem) ? true : false;

        // addWeatherCard is read before both weather rows come out here, so on load-more a card
        // that was shown can be kept. Removing both first means at most one weather row goes back,
        // and a non-local channel gets none.
        model.remove(weatherItem);
        model.remove(weatherCardItem);

        LocalChannelRoute localChannelRoute = ModuleFactory
                .getModule(LocalChannelRoute.class);

        // For a local channel on pull-down, the card appears only when the service asks for the
        // view, a channel is set and the city weather list is not empty; then the service's
        // show-card flag is set to false. Otherwise the plain row appears. On load-more the card
        // is kept if it was shown before, else the plain row is used.
        if (localChannelRoute.isLocalChannel(channel)) {
            if (addAtTop) {
                //下拉刷新
                WeatherService weatherService = ModuleFactory.getModule(WeatherService.class);
                boolean weatherCard = (weatherService.isNeedShowWeatherView() && channel != null);
                if (weatherCard) {
                    Collection<?> weatherInfos = weatherService.getCityWeather(channel.getAdcode());
                    if (CollectionUtils.isEmpty(weatherInfos)) {
                        model.insertArray(0, weatherItem);
                    } else {
                        weatherService.setNeedShowWeatherCard(false);
                        model.insertArray(0, weatherCardItem);
                    }
                } else {
                    model.insertArray(0, weatherItem);
                }
            } else if (addWeatherCard) {
                //上拉加载更多时，保留天气卡片
                model.insertArray(0, weatherCardItem);
            } else {
                model.insertArray(0, weatherItem);
            }
        }
    }

    protected void resetToDividers() {
        // Everything is dropped, including banner and theme rows, and replaced by four references
        // to the shared DIVIDER row. A local channel also gets the plain weather row at index 0.
        model.clear();
        for (int i = 0; i < DIVIDER_COUNT; i++) {
            model.addItems(DIVIDER);
        }
        LocalChannelRoute localChannelRoute = ModuleFactory
                .getModule(LocalChannelRoute.class);
        if (localChannelRoute.isLocalChannel(channel)) {
            model.insertArray(0, weatherItem);
        }
    }

    /**
     * 去重主题
     */
    private void removeRepeatedThemes(List<IndexedValue<CardsInfo>> list, boolean addToTop) {
        // An empty batch leaves themeNames and topArticleIds as they were.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        int size = list.size();
        // On pull-down the batch sits near the start of the model. The pinned ids are rebuilt from
        // the batch, theme titles start from nothing, and the whole model is scanned.
        if (addToTop) {//下拉刷新---加载的数据置顶
            SdkLog.debug(TAG, "cleanRepeatTheme()| add to top");
            updateTopArticles(list);
            themeNames.clear();
            for (int i = 0; i < model.size(); i++) {
                IndexedValue<CardsInfo> data = model.get(i);
                if ((data == null) || (data.content == null)) {
                    continue;
                }
                CardsInfo item = data.content;
                if (topArticleIds.size() > 0) {
                    // Pinned-id checks apply only from index size onward, past the length of the
                    // new batch. Example: with a batch of 10, a repeated pinned card at index 12
                    // is removed, while the one at index 1 stays.
                    if (i >= size) {
                        ArticleInfo articleInfo = item.getFirstArticle();
                        if (articleInfo != null) {
                            String articleId = articleInfo.getArticleId();
                            if (articleId != null && (
                                    topArticleIds.contains(articleId)
                                            || articleInfo.isStick())) {
                                model.removeAt(i);
                                SdkLog.debug(TAG, " addAtTop deleteCache(i) " + articleInfo.getArticleId());
                                // Stepping i back after removeAt revisits the entry that shifted
                                // into this index. model.size() is read again on every pass
                                // because removals shrink it.
                                i--;
                                continue;
                            }
                        }
                    }
                }
                if (ContentType.theme == item.getCardsType()) {
                    String themeName = item.getTitle();
                    if (!StringUtils2.isEmpty(themeName)) {
                        // 重复主题：只保留第一个
                        if (themeNames.contains(themeName)) {
                            model.removeAt(i);
                            i--;
                        } else {
                            themeNames.add(themeName);
                        }
                    }
                }
            }
        } else {//上拉加载--- 加载的数据置底
            SdkLog.debug(TAG, "cleanRepeatTheme()| add to bottom");
            // On load-more the batch is the last size entries, so only the tail is scanned.
            // Example: 30 entries and a batch of 10 scan indexes 20 to 29.
            int count = model.size();
            // A batch longer than the model would give a negative start index, so no dedup runs.
            if(size > count){
            	return;
            }
            for (int i = count - size; i < model.size(); i++) {
                IndexedValue<CardsInfo> data = model.get(i);
                if ((data == null) || (data.content == null)) {
                    continue;
                }
                CardsInfo item = data.content;
                if (topArticleIds.size() > 0) {
                    ArticleInfo articleInfo = item.getFirstArticle();
                    if (articleInfo != null) {
                        String articleId = articleInfo.getArticleId();
                        if (articleId != null && (
                                topArticleIds.contains(articleId)
                                        || articleInfo.isStick())) {
                            model.removeAt(i);
                            i--;
                            SdkLog.debug(TAG, " addAtBottom deleteCache(i) " + articleInfo.getArticleId());
                            continue;
                        }
                    }
                }
                if (ContentType.theme == item.getCardsType()) {
                    String themeName = item.getTitle();
                    if (!StringUtils2.isEmpty(themeName)) {
                        // 重复主题：只保留第一个
                        if (themeNames.contains(themeName)) {
                            model.removeAt(i);
                            i--;
                        } else {
                            themeNames.add(themeName);
                        }
                    }
                }
            }
        }
    }

    /**
     * For a pinned batch, the ids of the first topArticleCount articles become the pinned set.
     * Later cards in the batch that repeat one of them or are marked stick are removed from the
     * model. For an ordinary batch, the id of every stick article is collected, and their count is
     * stored for the channel. A later pinned batch reads that stored count as its limit.
     */
    private void updateTopArticles(List<IndexedValue<CardsInfo>> list) {

        int topArticleCount = 0;
        if (addingToTop) {
            topArticleCount = TopArticleCountManager.getInstance().getTopArticleCount(channelId);
        }
        SdkLog.info(TAG, "topArticleCount " + topArticleCount);

        topArticleIds.clear();

        int removeCount = 0;

        for (int i = 0; i < list.size(); i++) {
            IndexedValue<CardsInfo> cardsInfoIndexedValue = list.get(i);
            if ((cardsInfoIndexedValue != null)
                    && (cardsInfoIndexedValue.content != null)) {
                ArticleInfo articleInfo = cardsInfoIndexedValue.content.getFirstArticle();
                if(articleInfo != null) {
                    if (addingToTop) {
                        if (topArticleIds.size() < topArticleCount) {
                            topArticleIds.add(articleInfo.getArticleId());
                            SdkLog.info(TAG, "mTopArticleIdList.add " + articleInfo.getArticleId());
                        } else if (topArticleIds.contains(articleInfo.getArticleId()) || articleInfo.isStick()) {
                            // Each earlier removal moves later entries up by one, so batch item i
                            // sits at model index i - removeCount. Example: after two removals,
                            // batch item 7 is removed at index 5.
                            model.removeAt(i - removeCount);
                            removeCount++;
                        }
                    } else {
                        if (articleInfo.isStick()) {
                            topArticleIds.add(articleInfo.getArticleId());
                        }
                    }
                }
            }
        }

        if (!addingToTop) {
            // Only ordinary batches write the count, after the loop has counted their stick
            // articles; pinned batches only read it.
            TopArticleCountManager.getInstance().setTopArticleCount(channelId, topArticleIds.size());
        }

        SdkLog.info(TAG, "mTopArticleIdList.size() " + topArticleIds.size());
    }
}
