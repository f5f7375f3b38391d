/*
 * Keeps the subscribed-article feed in memory and in a local database. On construction it loads
 * cached cards on a background thread at once, or, while a database upgrade is pending, first
 * waits on the external bus for InitCompleteEvent. requestArticleInfo sends one page request at a
 * time through ArticleFeedsRequestHelper. ArticleResultCallback and CacheLoadTask write back into
 * the package-private fields and post ArticleResultEvent. Server data takes priority over the
 * cache: once isServerDataBack is set, a late cache load leaves the lists untouched.
 */
package com.iflytek.readassistant.biz.subscribe.article;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.cache.dbhelper.SubArticleDbHelper;
import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;
import com.iflytek.readassistant.biz.data.db.upgrade.InitCompleteEvent;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.ArticleFeedsRequestHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

class ArticleListImpl implements ArticleSelector {
    private static final String TAG = "ArticleListImpl";
    /**
     * Sent as the page size with every feed request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * getArticleList copies articles out; cachedArticles holds the cards last written to the
     * database by a refresh or a cache load, and updateCardInfo edits it.
     */
    ArrayList<CardsInfo> articles = new ArrayList<>();
    ArrayList<CardsInfo> cachedArticles = new ArrayList<>();
    /**
     * 标识请求数据是否正在更新
     */
    volatile boolean isRequesting = false;
    /**
     * The callback treats 1 as a refresh that replaces everything and any other value as an
     * append; only 2 sends oldestTime as the time cursor.
     */
    int direction = 1;

    boolean isCacheLoaded = false;
    boolean isServerDataBack = false;
    /**
     * Stays Long.MAX_VALUE until cards arrive, so a direction-2 request sent before then carries
     * Long.MAX_VALUE as its time.
     */
    long oldestTime = Long.MAX_VALUE;

    /**
     * One callback instance is shared by all requests; it reads direction from this object when a
     * result arrives.
     */
    private ResultCallback<BookDetailInfo> resultCallback = new ArticleResultCallback(this);

    private ArticleFeedsRequestHelper requestHelper = new ArticleFeedsRequestHelper();

    SubArticleDbHelper articleDao = DbHelperFactory.getSubArticleHelper(ReadAssistantApp.getAppContext());

    public ArticleListImpl() {
        //注册监听，当前有在线升级则需要监听升级初始化完毕事件
        if (DatabaseUpgradeController.getInstance().isUpgradePending()) {
            // Registered so that onEventBackgroundThread can load the cache once the upgrade
            // finishes; the cache is not read before then.
            EventBusManager.getEventBus(EventBusType.EXTERNAL).register(this);
        } else {
            loadCache();
        }
    }

    private void loadCache() {
        // The database query runs on TaskRunner's background handler, not on the caller's thread.
        TaskRunner.getBackgroundHandler().post(new CacheLoadTask(this));
    }

    @Override
    public void requestArticleInfo(int direction) {
        SdkLog.debug(TAG, "requestArticleInfo() | direction= " + direction);

        // A second call made while a request is in flight is dropped, not queued;
        // ArticleResultCallback clears the flag on result, error or cancel.
        if (isRequesting) {
            SdkLog.debug(TAG, "requestArticleInfo()| is requesting, do nothing");
            return;
        }
        // Stored before sending because the callback reads owner.direction to decide between
        // replacing and appending.
        this.direction = direction;
        // With oldestTime 1500, direction 2 sends time 1500, while direction 1 sends 0.
        long updateTime = 2 == this.direction ? oldestTime : 0L;

        isRequesting = true;
        requestHelper.sendRequest(String.valueOf(direction), updateTime, PAGE_SIZE, ArticleImageSizes.getBannerImageSizes(), resultCallback);
    }

    @Override
    public List<CardsInfo> getArticleList() {
        // Returns a copy, so callers can't change the internal list through it.
        return new ArrayList<>(articles);
    }

    @Override
    public void updateCardInfo(CardsInfo cardsInfo) {
        // Matched with CardsInfo.equals; a card not found in cachedArticles is neither replaced
        // nor saved.
        int index = cachedArticles.indexOf(cardsInfo);
        SdkLog.debug(TAG, "updateCardInfo()| execute update: " + (index >= 0));
        if (index >= 0) {
            cachedArticles.remove(index);
            cachedArticles.add(index, cardsInfo);
            articleDao.save(cardsInfo);
        }
    }

    /**
     * Null or empty input gives Long.MAX_VALUE, which never lowers oldestTime when compared. For
     * example, cards with earliest times 300, 120 and 450 give 120.
     */
    static long minTimeOf(List<CardsInfo> cardsInfoList) {
        if (CollectionUtils.isEmpty(cardsInfoList)) {
            return Long.MAX_VALUE;
        }

        long min = Long.MAX_VALUE;
        for (CardsInfo c : cardsInfoList) {
            long time = c.getEarliestArticleTime();
            if (min > time) {
                min = time;
            }
        }

        return min;
    }

    /**
     * 定制筛选标准：文章ID和标题都不能为空
     *
     * @param cardsInfoList 过滤前的列表
     * @return 过滤后的列表
     */
    final List<CardsInfo> filterValidCards(List<CardsInfo> cardsInfoList) {
        // Returns null, not an empty list, for null or empty input; a card with no first article
        // is dropped as well.
        if (CollectionUtils.isEmpty(cardsInfoList)) {
            return null;
        }
        List<CardsInfo> resultList = new ArrayList<>();
        for (CardsInfo card : cardsInfoList) {
            ArticleInfo articleInfo = card.getFirstArticle();
            if (articleInfo != null
                    && !StringUtils2.isEmpty(articleInfo.getArticleId())
                    && !StringUtils2.isEmpty(articleInfo.getTitle())) {
                resultList.add(card);
            }
        }

        return resultList;
    }

    /**
     * 监听升级初始化完毕通知
     */
    public void onEventBackgroundThread(InitCompleteEvent event) {
        SdkLog.debug(TAG, "onEventBackgroundThread() mIsServerDataBack= " + isServerDataBack);
        // Unregisters first so the event is handled only once; the cache is skipped if a server
        // page has already arrived.
        EventBusManager.getEventBus(EventBusType.EXTERNAL).unregister(this);
        if (!isServerDataBack) {
            loadCache();
        }
    }
}
