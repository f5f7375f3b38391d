/*
 * Coordinates the fast-news screen between the list view, the model service and playback.
 * attachView binds the list, loads cached cards and starts 10-minute polling, and onDestroy stops
 * the polling. List gestures go through NewsListViewListener to loadPage. Model results come back
 * through NewsLoadListener into handleNewsListResult, which appends cards and ends the loading
 * state. Poll ticks send latestArticleTime to the model, and a positive count shows the update
 * hint. The package-private fields are read and written by those helper classes. Direction 1 means
 * pull-down refresh at the top, and any other value means pull-up load-more.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.voice.model.CardIdUtils;
import com.iflytek.readassistant.biz.explore.home.cache.ReadDurationCache;
import com.iflytek.readassistant.biz.fastnews.data.FastNewsListService;
import com.iflytek.readassistant.biz.fastnews.data.FastNewsReadableList;
import com.iflytek.readassistant.biz.fastnews.data.NewsResultListener;
import com.iflytek.readassistant.biz.fastnews.data.PollingHelper;
import com.iflytek.readassistant.biz.fastnews.state.FastNewsListState;
import com.iflytek.readassistant.biz.fastnews.ui.FastNewsView;
import com.iflytek.readassistant.biz.splash.a.SplashStateManager;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.common.listview.ListPresenter;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 快讯主presenter
 */
public class FastNewsPresenter extends BasePresenter<FastNewsListService, FastNewsView>
        implements FastNewsPresenterContract {
    private static final String TAG = "FastNewsPresenter";
    private PollingHelper pollingHelper;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms. handleResume refreshes once more than this has passed since
     * the stored stamp.
     */
    private static final long refreshIntervalMs = 30 * 60 * 1000;
    /**
     * 10 * 60 * 1000 = 600,000 ms, used as both the first poll delay and the period.
     */
    private static final long updateIntervalMs = 10 * 60 * 1000;

    /**
     * Set by attachView. Most methods here dereference it without a check, so attachView must run
     * first.
     */
    ListPresenter<ArticleSourceType, CardsInfo> listView;
    /**
     * Sort value of the first card from the latest top load or cache load, with 0 before any load.
     * Polling sends it, and addUpdateArticleToReadable skips articles at or below it.
     */
    long latestArticleTime = 0L;
    /**
     * Set by handleClickUpdate and cleared by NewsLoadListener on both result and error, so it
     * affects only the next response.
     */
    boolean updateClicked = false;
    /**
     * Copied from each non-null result. onCategoryChecked refuses load-more while it is false.
     */
    boolean hasMore = true;

    private CategoryListener<ArticleSourceType> viewListener = new NewsListViewListener(this);

    private NewsResultListener dataListener = new NewsLoadListener(this);

    /**
     * Result target of each poll request. A positive count shows the update hint.
     */
    ResultCallback2<Long> countListener = new CountListener(this);


    private PollingHelper.PollingListener pollingListener = new CheckUpdatePollingListener(this);

    /**
     * Cached news loads only while listView.isContentEmpty() is true. If the model isn't ready, loading
     * waits for its callback. Polling starts here and stops in onDestroy.
     */
    @Override
    public void attachView(ContentPresenter<ArticleSourceType, CardsInfo> fastNewsPresenter) {
        this.listView = fastNewsPresenter;
        listView.selectCategory(ArticleSourceType.fast_news);
        listView.setCategoryListener(viewListener);
        listView.setPullDownEnabled(true);
        // Pull-up stays off until cards arrive. handleNewsListResult or LoadCachedNewsTask turns
        // it on.
        listView.setPullUpEnabled(false);
        if (listView.isContentEmpty()) {
            if (model.isReady()) {
                loadCachedNews();
            } else {
                model.setListener(new CachedNewsListener(this));
            }
        }
        initPolling();
        FastNewsReadableList.getInstance().onRelease();
    }

    @Override
    public void handleRefresh() {
        SdkLog.debug(TAG, "handleRefresh()");
        // Scrolls to the top and starts the list's pull-down refresh.
        resetAndLoad(1);
    }

    @Override
    public void handleResume() {
        // The channel id key stores the last refresh stamp. The same key also builds the card ids
        // in handleNewsListResult.
        long time = ReadDurationCache.getInstance().getDuration("9000001");
        long duration = System.currentTimeMillis() - time;
        // A negative duration, meaning the stamp lies in the future, also refreshes. Example: a
        // stamp 31 minutes old gives 1,860,000 > 1,800,000, so it refreshes. The stamp is renewed
        // only when a refresh happens.
        if (null != view && (duration < 0 || duration > refreshIntervalMs)) {
            SdkLog.debug(TAG, "handleResume()| time to refresh");
            resetAndLoad(1);
            ReadDurationCache.getInstance().setDuration("9000001",
                System.currentTimeMillis());
        }
    }

    @Override
    public void handleClickUpdate() {
        SdkLog.debug(TAG, "handleClickUpdateItem()");
        updateClicked = true;
        listView.appendContent(null, true);
        resetAndLoad(1);
    }

    final void handleNewsListResult(int direction, boolean significantChange, FastNewsListState result) {
        SdkLog.debug(TAG, "handleEventNewsList()| direction= " + direction + " clearCache= " +
            significantChange + " result= " + result);
        // A null result returns before finishLoading, so the loading indicator is left as is.
        if (null == result) {
            return;
        }
        // An initial-load result is dropped once listView.isContentEmpty() is false, so it cannot
        // overwrite shown content.
        if (result.getInitialLoad() && !listView.isContentEmpty()) {
            SdkLog.debug(TAG, "handleResultCardList()| cache return while content not empty, do nothing");
            return;
        }
        // Copied before the empty check, so even an empty page can end load-more.
        hasMore = result.getHasMore();
        List<CardsInfo> cards = result.getCards();
        // An empty page keeps the current content. A top refresh shows the up-to-date tip, and
        // load-more shows a toast.
        if (CollectionUtils.isEmpty(cards)) {
            if (direction == 1) {
                listView.showListTopTip("已更新到最新！实时热点，一键收听！");
            } else {
                showError("暂无更新，休息一会儿再来");
            }
        } else {
            listView.setPullUpEnabled(true);
            // A significant change empties the store first, so the new cards replace the old ones
            // instead of joining them.
            if (significantChange) {
                listView.getContentStore().clear();
            }
            // Ids are assigned before the statistics and display steps, so both see the keyed
            // cards.
            CardIdUtils.applyToItemsList(cards, CardIdUtils.newsKey("9000001"));
            // Cached initial loads are not reported to statistics. Only fresh network results are.
            if (!result.getInitialLoad()) {
                RecommendStatisticsHelper.getInstance().onArticleRequestResult(cards);
            }
            if (direction == 1) {
                // Only top loads move the mark. Example: a first card with sort 1700 sets
                // latestArticleTime to 1700 for the next poll.
                latestArticleTime = findLatestArticleTime(cards);
                listView.showListTopTip("已更新到最新！实时热点，一键收听！");
            }
            listView.appendContent(cards, direction == 1);
        }
        // An initial load never started a loading indicator, so there is nothing to end.
        if (!result.getInitialLoad()) {
            finishLoading(direction);
        }
    }

    /**
     * Direction 1 shows the message as a list top tip, but only when the list is attached. Any
     * other direction goes through the toast path.
     */
    final void showError(int direction, String error) {
        if (direction == 1) {
            if (null != listView) {
                listView.showListTopTip(error);
            }
        } else {
            showError(error);
        }
    }

    @Override
    public void showError(String error) {
        // While the splash screen blocks toasts, the error is dropped, not queued.
        boolean mCanShowToast = !SplashStateManager.getInstance().isToastBlocked();
        SdkLog.debug(TAG, "showToast()| toast = " + error + " mCanShowToast= " + mCanShowToast);
        if (mCanShowToast) {
            super.showError(error);
        }
    }

    @Override
    public void onDestroy() {
        SdkLog.debug(TAG, "destroy()");
        super.onDestroy();
        // pollingHelper is not nulled, but its stop clears its own fields, so a second destroy
        // does nothing more.
        if (null != pollingHelper) {
            pollingHelper.stop();
        }
    }


    void loadPage(int direction) {
        // The result or error arrives at dataListener, which is NewsLoadListener.
        model.requestArticles(direction, dataListener);
    }

    private void initPolling() {
        // Each call creates and starts a new timer.
        pollingHelper = new PollingHelper(updateIntervalMs, updateIntervalMs, pollingListener);
    }

    /**
     * NewsLoadListener calls this before handleNewsListResult, so latestArticleTime still holds
     * the previous top load's mark at this point.
     */
    void addUpdateArticleToReadable(List<CardsInfo> newsList) {
        SdkLog.debug(TAG, "addUpdateArticleToReadable()");
        ArrayList<Readable> readableList = new ArrayList<>();
        if (CollectionUtils.isEmpty(newsList)) {
            return;
        }
        for (CardsInfo newsItem : newsList) {
            if (null == newsItem) {
                continue;
            }
            ArticleInfo articleInfo = newsItem.getFirstArticle();
            if (null == articleInfo) {
                SdkLog.debug(TAG, "addUpdateArticleToReadable() articleInfo is null, do nothing");
                continue;
            }
            // Example: with a mark of 100, cards with sorts 120, 110 and 90 queue only the first
            // two.
            if (articleInfo.getSort() <= latestArticleTime) {
                SdkLog.debug(TAG, "addUpdateArticleToReadable() old article, not need add readable");
                continue;
            }
            PlayListItem item = SubscribeUtils.createSubscribeRecord(
                    MetaDataUtils.buildMetaData(articleInfo, IdPrefixType.SERVER_TTS), ArticleSource.fast_news);
            readableList.add(new CommonReadable(item));
        }
        if (readableList.size() == 0) {
            SdkLog.debug(TAG, "addUpdateArticleToReadable() readableList is null, do nothing");
            return;
        }
        if (DocumentManager.getInstance().getCurrentType() == DocumentType.FAST_NEWS) {
            //当前文档列表已是快讯时直接加入
            DocumentManager.getInstance().appendDocuments(readableList);
        } else {
            // Otherwise the new articles are inserted at position 0 under the FAST_NEWS type.
            DocumentManager.getInstance().insertDocuments(
                    readableList, 0, DocumentType.FAST_NEWS);
        }
    }

    /**
     * Returns the sort value of the first card's first article, so the first card is taken as the
     * newest. It returns 0 for an empty list, a null card or no article.
     */
    long findLatestArticleTime(List<CardsInfo> articles) {
        if (CollectionUtils.isEmpty(articles)) {
            return 0;
        }
        CardsInfo article = articles.get(0);
        if (null == article) {
            return 0;
        }
        ArticleInfo info = article.getFirstArticle();
        if (null == info) {
            return 0;
        }
        return info.getSort();
    }

    final void resetAndLoad(int direction) {
        // Scrolling to the top first keeps the pull-down or pull-up indicator in view.
        listView.scrollToItem(0);
        if (direction == 1) {
            listView.pullDownRefreshList();
        } else {
            listView.pullUpLoadMore();
        }
    }

    final void finishLoading(int direction) {
        if (1 == direction) {
            listView.showPullDownLoadingState(false);
        } else {
            listView.showPullUpLoadingState(false);
        }
    }

    /**
     * Posts to the main handler, so the cache read and the append happen later on the main thread,
     * not during this call.
     */
    final void loadCachedNews() {
        TaskRunner.getMainHandler().post(new LoadCachedNewsTask(this));
    }

    /**
     * Hides the update hint. It is called when a pull-down starts in NewsListViewListener.
     */
    final void refreshView() {
        if (null != view) {
            view.hideUpdateHint();
        }
    }
}
