/*
 * Keeps the single in-memory list of fast-news cards, fetches pages from the server through
 * GetFastNewsRequestHelper, and exposes them through IFastNewsList. requestArticles records the
 * direction (1 refreshes, 2 loads older items) and, for direction 2, sends the oldest known update
 * time as the paging cursor. ServerResultListener drops incomplete cards, replaces the list on
 * refresh or appends on load-more, and moves the cursor back to the oldest time seen. The
 * mIsRequesting flag allows only one request at a time. On construction, init is marked on a
 * background thread, or deferred until EventUpgradeDatabase arrives while the database is
 * upgrading.
 */
package com.iflytek.readassistant.biz.fastnews.model;

import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;
import com.iflytek.readassistant.biz.data.db.upgrade.EventUpgradeDatabase;
import com.iflytek.readassistant.biz.fastnews.entities.FastNewsResult;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ImageTemplateConfig;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：快播资讯列表Model
 */
final class FastNewsListController implements IFastNewsList {
    private final static String TAG = "FastNewsListController";
    private final static int PAGE_COUNT = 10;       // 每页显示的条数
    /**
     * Changed only in ServerResultListener.onResult; readers get copies through getArticles.
     */
    private ArrayList<CardsInfo> mArticleList = new ArrayList<CardsInfo>();
    private volatile boolean mIsRequesting = false;
    private static IFastNewsList mInstance;
    /**
     * The listener reads this when the response arrives; because mIsRequesting rejects overlapping
     * calls, it still matches the request in flight.
     */
    private int mDirection = 1;       //资讯刷新的方向，1为下拉刷新，2为上拉加载
    private GetFastNewsRequestHelper mRequestHelper;
    private boolean mIsServerDataBack = false;           //服务端是否已经返回
    /**
     * Starts at Long.MAX_VALUE so the first minimum comparison always takes a real time; a
     * load-more before any data sends Long.MAX_VALUE as the cursor.
     */
    private long mOldestUpdateTime = Long.MAX_VALUE;    //资讯最旧稿件的更新时间
    /**
     * Written on the background handler thread by loadCacheAsync and read from callers' threads,
     * hence volatile.
     */
    volatile boolean mIsInited = false;
    /**
     * Holds only one listener; each addInitListener call replaces the previous one.
     */
    private IFastNewsResultListener mInitListener;

    /**
     * 获取本类的单例
     */
    public static IFastNewsList getInstance() {
        if (null == mInstance) {
            synchronized (FastNewsListController.class) {
                if (null == mInstance) {
                    mInstance = new FastNewsListController();
                }
            }
        }
        return mInstance;
    }

    private FastNewsListController() {
        mRequestHelper = new GetFastNewsRequestHelper();
        // While the upgrade runs, registration lets onEventBackgroundThread receive the completion
        // event and start init then.
        if (DatabaseUpgradeController.getInstance().isUpgrading()) {
            // 如果数据库在升级，则延迟加载数据
            EventBusManager.registerSafe(this, EventModuleType.EXTERNAL);
        } else {
            loadCacheAsync();
        }
    }

    /**
     * 是否初始化完成，第一次启动时如果有网，服务器可能先返回，这时需要注意
     */
    @Override
    public boolean isInited() {
        return mIsInited;
    }

    /**
     * 缓存数据初始化完成的监听器
     */
    @Override
    public void addInitListener(IFastNewsResultListener listener) {
        mInitListener = listener;
    }


    @Override
    public List<CardsInfo> getArticles() {
        // Returns a shallow copy, so callers cannot add or remove entries in the internal list,
        // though the CardsInfo objects are shared.
        return new ArrayList<CardsInfo>(mArticleList);
    }

    @Override
    public void requestArticles(int direction, IFastNewsResultListener resultListener) {
        Logging.d(TAG, "requestArticleInfo() | direction= " + direction);
        // A second call while one is outstanding fails at once with code 801704; the first request
        // and its listener are unaffected.
        if (mIsRequesting) {
            Logging.d(TAG, "requestArticleInfo()| is requesting, do nothing");
            if (resultListener != null) {
                resultListener.onError(direction, false, "801704", "重复请求");
            }
            return;
        }
        mDirection = direction;
        long updateTime = 0;
        // 上拉加载时从最旧稿件的更新时间开始请求
        if (2 == mDirection) {
            updateTime = mOldestUpdateTime;
        }
        // Set before sending; every ServerResultListener callback (result, error, cancel) clears
        // it.
        mIsRequesting = true;
        mRequestHelper.sendRequest(String.valueOf(mDirection), updateTime, PAGE_COUNT,
                ImageTemplateConfig.getArticleTemplate(), new ServerResultListener(resultListener));
    }



    private class ServerResultListener implements IResultListener<ResponseCardsResult> {

        private IFastNewsResultListener mRequestListener;

        ServerResultListener(IFastNewsResultListener resultListener) {
            mRequestListener = resultListener;
        }

        @Override
        public void onResult(ResponseCardsResult fastNewsResult, long seqId) {
            // Cleared first so a listener may start the next request from inside its onResult
            // callback.
            mIsRequesting = false;
            List<CardsInfo> cardsInfoList = fastNewsResult.getCardsResultList();

            if (Logging.isDebugLogging()) {
                if (cardsInfoList != null) {
                    for (CardsInfo cardsInfo : cardsInfoList) {
                        Logging.d(TAG, "onResult()| cardsInfo= " + cardsInfo);
                    }
                }
            }
            // Returns null for a null or empty server list, otherwise only cards with a complete
            // first article.
            List<CardsInfo> filterCardInfoList = filterIllegalData(cardsInfoList);

            FastNewsResult resource = new FastNewsResult();
            resource.setCardInfoList(filterCardInfoList);
            resource.setHasMore(fastNewsResult.isHasMore());
            resource.setIsCache(false);

            // An empty filtered result leaves the stored list and cursor unchanged but is still
            // reported to the listener.
            if (!ArrayUtils.isEmpty(filterCardInfoList)) {
                mIsServerDataBack = true;
                long oldestUpdateTime = getOldestUpdateTime(filterCardInfoList);
                // Example: cursor 500, a load-more whose oldest card is 300 moves it to 300; a
                // refresh with oldest 800 clears the list and sets 800 even though it is newer.
                if (1 == mDirection) {
                    mArticleList.clear();
                    mOldestUpdateTime = oldestUpdateTime;
                } else {
                    if (mOldestUpdateTime > oldestUpdateTime) {
                        mOldestUpdateTime = oldestUpdateTime;
                    }
                }
                mArticleList.addAll(filterCardInfoList);
            }
            if (mRequestListener != null) {
                // The second argument is true only for a refresh.
                mRequestListener.onResult(mDirection, 1 == mDirection, resource);
            }
        }

        @Override
        public void onError(String errorCode, String errorDesc, long seqId) {
            mIsRequesting = false;
            if (mRequestListener != null) {
                // Errors always report false as the second argument, matching the
                // duplicate-request error.
                mRequestListener.onError(mDirection, false, errorCode, errorDesc);
            }
        }

        @Override
        public void onCancel(long seqId) {
            // A cancel only releases the request flag; the caller's listener is not notified.
            mIsRequesting = false;
        }
    }

    /**
     * 异步读取缓存数据
     */
    private void loadCacheAsync() {
        // The posted task only sets mIsInited, so isInited turns true once the background handler
        // has run it.
        TaskRunner.getBackHandler().post(
                new Runnable() {
                    @Override
                    public void run() {

                        mIsInited = true;
                    }
                });
    }

    /**
     * 获取最旧稿件的更新时间
     */
    private static long getOldestUpdateTime(List<CardsInfo> filterCardInfoList) {
        // Long.MAX_VALUE for an empty list means no cursor change, since the caller keeps the
        // smaller value.
        if (ArrayUtils.isEmpty(filterCardInfoList)) {
            return Long.MAX_VALUE;
        }

        long oldestUpdateTime = Long.MAX_VALUE;
        // Example: cards whose oldest article times are 900, 400 and 700 give 400.
        for (CardsInfo cardsInfo : filterCardInfoList) {
            long updateTime = cardsInfo.getOldestArticleUpdateTime();
            if (oldestUpdateTime > updateTime) {
                oldestUpdateTime = updateTime;
            }
        }
        return oldestUpdateTime;
    }

    /**
     * 过滤服务器下发的无效数据
     */
    private List<CardsInfo> filterIllegalData(List<CardsInfo> cardInfoList) {
        if (ArrayUtils.isEmpty(cardInfoList)) {
            return null;
        }

        List<CardsInfo> filterCardsInfoList = new ArrayList<CardsInfo>();
        for (CardsInfo cardsInfo : cardInfoList) {
            // 如果没有稿件信息，则该条数据不完整，应该过滤
            ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            // A card stays only if its first article exists and has a non-empty id and a non-empty
            // title.
            if ((articleInfo != null) && (!StringUtils.isEmpty(articleInfo.getArticleId()))
                    && (!StringUtils.isEmpty(articleInfo.getTitle()))) {
                filterCardsInfoList.add(cardsInfo);
            }
        }
        return filterCardsInfoList;
    }

    /**
     * 数据库更新完成后重新读取缓存
     */
    public void onEventBackgroundThread(EventUpgradeDatabase event) {
        Logging.d(TAG, "onEventBackgroundThread() mIsServerDataBack= " + mIsServerDataBack);
        // Unregisters first so the upgrade event is handled once; if the server has already
        // returned cards, the deferred init is skipped.
        EventBusManager.unregisterSafe(this, EventModuleType.EXTERNAL);
        if (!mIsServerDataBack) {
            loadCacheAsync();
        }
    }
}
