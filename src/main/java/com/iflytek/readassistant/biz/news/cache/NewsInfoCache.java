/*
 * Keeps one news channel's cards in an in-memory list and a database table, and records each
 * channel's oldest and newest card update times in settings. Most public calls post a Message to
 * one static HandlerThread shared by every instance, so database reads and writes, id numbering
 * and settings writes run one at a time in posting order, and their callbacks arrive on that
 * worker thread. Because the queue is first in, first out, work posted after init sees what init
 * loaded. filterNewsCache tags and numbers a fetched batch, saveNewsCache stores it in memory and
 * then in the database, and queryNewsCache pages older cards from the database and appends them to
 * the memory list.
 */
package com.iflytek.readassistant.biz.news.cache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.news.model.db.NewsCardDbHelper;
import com.iflytek.readassistant.biz.news.model.db.SyncServerDbHelperFactory;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.readassistant.route.common.entities.PullType;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新闻信息缓存帮助类
 */

public final class NewsInfoCache {

    private static final String TAG = "NewsInfoCacheHelper";

    /**
     * Message codes dispatched by CacheHandler; they only need to be distinct.
     */
    private static final int MSG_INIT = 1;
    private static final int MSG_SAVE = 2;
    private static final int MSG_QUERY = 3;
    private static final int MSG_SAVE_TIME = 7;
    private static final int MSG_FILTER = 11;

    /**
     * Settings key for a JSON object whose KEY_CACHE_ITEM array lists every channel's time range;
     * loadCacheTimes reads it and persistCacheTime rewrites it whole.
     */
    private static final String KEY_CACHE_TIMES = TAG   + ".KEY_CACHE_TIMES";
    private static final String KEY_CACHE_ITEM  = TAG + ".KEY_CACHE_ITEM";

    private static final String KEY_CURRENT_DB = "current_db_key";

    /**
     * Created by the first constructor and shared by all instances, so every channel's messages
     * share one queue.
     */
    private static HandlerThread workThread;
    /**
     * Page size used when queryNewsCache gets 0, and the number of cards handleInit loads.
     */
    public static final  int     DEFAULT_LIMIT = 10;
    private              Context context;
    private              CacheHandler handler;
    final                String channelId;
    // 每个频道的时间范围缓存
    private ConcurrentHashMap<String, NewsTimeCache> timeCaches;
    /**
     * Database helper for stored cards, used by the methods that CacheHandler runs on the worker
     * thread.
     */
    private              NewsCardDbHelper cacheStore;
    /**
     * Monitor guarding cachedNews between caller threads and the worker thread.
     */
    private final Object lock        = new Object();
    /**
     * Volatile because the worker thread sets it and toJson and isIniting read it from other
     * threads.
     */
    private volatile boolean initialized = false;

    /**
     * Base id for numbering when the database has no card: a pull_down batch of 3 gets 10003,
     * 10002, 10001 and a pull_up batch gets 9999, 9998, 9997.
     */
    private static final int DEFAULT_TIME = 10000;
    // 当刷新的时候，将最新的数据缓存到内存中
    private LinkedList<CardsInfo> cachedNews;

    public NewsInfoCache(String channelId) {
        // The id keys both the database queries and the time-range map, so null is rejected.
        if (channelId == null) {
            throw new RuntimeException("channelId is null");
        }
        // Must come before the handler is built, because getLooper only returns a looper once the
        // HandlerThread has been started.
        startWorkerThread();
        this.channelId = channelId;
        context = ReadAssistantApp.getAppContext();
        timeCaches = new ConcurrentHashMap<String, NewsTimeCache>();
        cacheStore = SyncServerDbHelperFactory.getNewsArticleHelper(ReadAssistantApp.getAppContext());
        // Every message sent through this handler is processed in CacheHandler.handleMessage on
        // the shared worker looper.
        handler = new CacheHandler(workThread.getLooper());
    }

    /**
     * 启动工作线程
     *
     */
    private static void startWorkerThread() {
        // Only the first call creates and starts the thread; later calls reuse it.
        if (workThread == null) {
            workThread = new HandlerThread("NewsInfoCacheHelper");
            // Java thread priority 2 on the 1 to 10 scale, below the default 5.
            workThread.setPriority(2);
            workThread.start();
        }
    }

    /**
     * Runs on the worker thread. Until it finishes, toJson returns null and isIniting returns
     * true.
     */
    public void init(ResultCallback<List<CardsInfo>> initCallback) {
        SdkLog.debug(TAG, "init");
        // handleInit receives the callback from msg.obj and accepts null.
        Message msg = handler.obtainMessage();
        msg.what = MSG_INIT;
        msg.obj = initCallback;
        handler.sendMessage(msg);
    }

    /**
     * 保存缓存数据的包装
     *
     * @param newsList
     */
    public void saveNewsCache(boolean hasPullMore, PullType pullType, List<CardsInfo> newsList) {
        // A null or empty list returns before touching memory or the queue, so no database delete
        // runs for an empty page.
        if (newsList == null || newsList.size() == 0) {
            SdkLog.info(TAG, "saveNewsCache list is empty");
            return;
        }
        //先保存到内存中
        cacheNewsList(pullType, newsList);
        //db的查询也放到同一个handler线程中
        Message msg = handler.obtainMessage();
        msg.what = MSG_SAVE;
        msg.arg1 = PullType.pull_down == pullType ? 0 : 1;
        msg.arg2 = hasPullMore ? 1 : 0;
        // The worker gets this same list object and removes drip_ads entries from it in place; the
        // memory cache has already copied the elements, so it keeps those entries.
        msg.obj = newsList;
        handler.sendMessage(msg);
    }

    /**
     * 保存缓存数据到内存中
     *
     * @param newsList
     */
    private void cacheNewsList(PullType pullType, List<CardsInfo> newsList) {
        if (newsList == null || newsList.size() == 0) {
            SdkLog.info(TAG, "saveNewsCache list is empty");
            return;
        }
        addToMemoryCache(pullType, newsList);
    }

    /**
     * 保存newsTimeCache
     *
     * @param timeCache newsTimeCache
     */
    private void saveNewsTimeCache(NewsTimeCache timeCache) {
        if (timeCache == null) {
            SdkLog.info(TAG, "saveNewsTimeCache cache is empty");
            return;
        }
        // filterAndNumberNews calls this from the worker thread, so the new range reaches
        // timeCaches only after the current message finishes.
        Message msg = handler.obtainMessage();
        msg.what = MSG_SAVE_TIME;
        msg.obj = timeCache;
        handler.sendMessage(msg);
    }

    /**
     * 查询新闻缓存
     *
     * @param limit 查询页的大小，为0时使用默认值
     */
    public void queryNewsCache(final int limit, final CardsInfo card, final NewsLoadCallback callback) {
        // 0 selects DEFAULT_LIMIT, so queryNewsCache(0, ...) pages 10 cards; any other value,
        // negatives included, passes through unchanged.
        int mod_times = (limit == 0 ? DEFAULT_LIMIT : limit);
        Message msg = handler.obtainMessage();
        msg.what = MSG_QUERY;
        // The card and the callback travel together in msg.obj, and the limit travels in arg1.
        QueryRequest request = new QueryRequest();
        request.callback = callback;
        request.card = card;
        msg.obj = request;
        msg.arg1 = mod_times;
        handler.sendMessage(msg);
    }

    /**
     * 获取内存缓存中的最后一条新闻
     *
     * @return
     */
    public CardsInfo getChannelId() {
        String alignId = this.channelId;
        // Returns the tail of cachedNews, where pull_up pages are appended, or null when the list
        // is null or empty.
        synchronized (lock) {
            if (CollectionUtils.isEmpty(cachedNews)) {
                SdkLog.info(TAG, "getFirstNewsInfo no cache");
                return null;
            }
            return cachedNews.getLast();
        }
    }

    /**
     * 过滤新闻缓存的包装
     *
     * @param pullType 上拉/下拉
     * @param response 待过滤数据
     * @param callback 回调接口
     */
    public void filterNewsCache(PullType pullType, List<CardsInfo> response, final NewsListCallback callback) {
        // Empty input is answered at once on the caller's thread with null; non-empty input is
        // answered later on the worker thread.
        if (CollectionUtils.isEmpty(response)) {
            SdkLog.info(TAG, "filterNewsCache response is empty");
            //过滤失败直接回调
            if (callback != null) {
                callback.onNewsLoaded(null);
            }
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = MSG_FILTER;
        FilterRequest filterRequest = new FilterRequest();
        filterRequest.articles = response;
        filterRequest.callback = callback;
        filterRequest.pullType = pullType;
        msg.obj = filterRequest;
        handler.sendMessage(msg);
    }

    public long getMinTime() {
        String alignId = this.channelId;
        String key_name = alignId;
        // Returns 0 when no range is stored for this channel, and filterAndNumberNews treats that
        // as no minimum yet; entries come from loadCacheTimes or persistCacheTime.
        if (timeCaches.containsKey(key_name)) {
            return timeCaches.get(key_name).getMinTime();
        }
        return 0l;
    }

    public long getMaxTime() {
        String alignId = this.channelId;
        String key_name = alignId;
        // As with getMinTime, 0 means no stored range, and any larger batch maximum replaces it.
        if (timeCaches.containsKey(key_name)) {
            return timeCaches.get(key_name).getMaxTime();
        }
        return 0l;
    }

    /**
     * 讲拉取到的缓存到内存cache中
     *
     * @param mPullType
     * @param response
     */
    private void addToMemoryCache(PullType mPullType, List<CardsInfo> response) {
        synchronized (lock) {
            // Created on the first add, so cachedNews stays null until data arrives.
            if (cachedNews == null) {
                cachedNews = new LinkedList<CardsInfo>();
            }
            // pull_down inserts the batch at the head and keeps its order, e.g. [A,B] plus [X,Y]
            // gives [X,Y,A,B]; pull_up and any other value append at the tail.
            if (PullType.pull_down == mPullType) {
                cachedNews.addAll(0, response);
            } else {
                cachedNews.addAll(response);
            }
        }

    }
    /**
     * 处理初始化：从数据库读取本频道的缓存，放入内存并进行回调。
     *
     * @param newsInitCallback 回调函数
     */
    private void handleInit(final ResultCallback<List<CardsInfo>> newsInitCallback) {

        //从数据库读取本频道的缓存
        List<CardsInfo> initCache = cacheStore.queryList(DEFAULT_LIMIT, new ChannelQueryBuilder(this));
        // An empty result leaves cachedNews as it was; a non-empty result replaces the whole list
        // with the loaded cards, highest CardId first.
        if (!CollectionUtils.isEmpty(initCache)) {
            SdkLog.debug(TAG,
                            "handleInit " +
                                    "default channel " +
                                    " init cache size = " + initCache.size());
            cachedNews = new LinkedList<CardsInfo>(initCache);
        }
        //回调成功
        if (newsInitCallback != null) {
            // The callback gets the loaded list, which may be null or empty, and -1L. It runs
            // before initialized is set and before the time ranges load, so a toJson call from
            // inside it returns null.
            newsInitCallback.onResult(initCache, -1L);
        }
        //加载时间戳
        loadCacheTimes();
        // Set last, so a thread that sees the volatile flag as true also sees the time ranges that
        // loadCacheTimes stored.
        initialized = true;
    }

    /**
     * 获取缓存列表的副本，初始化未完成或没有缓存时返回 null
     *
     * @return
     */
    public ArrayList<CardsInfo> toJson() {
        if (!initialized) {
            SdkLog.debug(TAG, "getCacheCardsList()| cache init not finish, " +
                            "return null");
            return null;
        }
        synchronized (this.lock) {
            if (cachedNews == null) {
                SdkLog.info(TAG, "getCacheCardsList()| no cache");
                return null;
            }

            // A copy is returned so the caller can iterate without holding lock while the worker
            // appends.
            return new ArrayList<CardsInfo>(cachedNews);
        }
    }

    public boolean isIniting() {
        boolean isIniting = !initialized;
        SdkLog.debug(TAG, "isIniting()| isIniting= " + isIniting);
        return isIniting;
    }

    /**
     * 处理更新缓存
     *
     * @param articleInfo 要保存的数据
     */
    private void handleUpdateCache(CardsInfo articleInfo) {
        if (articleInfo == null) {
            SdkLog.info(TAG, "handleUpdateCache()| articleInfo is empty");
            return;
        }

        // Writes a single card; a null card returns early.
        cacheStore.insertOrUpdate(articleInfo);
    }

    /**
     * 以指定卡片为参考查询缓存
     *
     * @param card     以这个CardInfo id为参考进行查询，为空时从头查询
     * @param limit    查询页的大小
     * @param callback 成功回调
     */
    private void queryNewsCacheAround(CardsInfo card, int limit,
                    NewsLoadCallback callback) {
        // A null card maps to 0, which TimeRangeQueryBuilder treats as having no upper bound, so
        // the newest cards of the channel come back.
        long cardId = card != null ? card.getId() : 0;
        queryCacheFrom(cardId, limit, callback);

    }
    /**
     * 以指定id为参考查询缓存
     *
     * @param id       列表中参考的id
     * @param limit    查询页的大小
     * @param callback 成功回调
     */
    private void queryCacheFrom(final long id, int limit,
                    NewsLoadCallback callback) {
        String alignId = this.channelId;
        // Fetches up to limit cards of this channel with CardId below id, highest first; e.g. id
        // 105 and limit 3, with ids 101 to 110 stored, gives 104, 103, 102.
        List<CardsInfo> articles = cacheStore.queryList(limit, new TimeRangeQueryBuilder(this, id, alignId, limit));
        // When no row matches, the callback gets null and the memory list is not changed.
        if (articles == null || articles.size() == 0) {
            if (callback != null) {
                callback.onNewsLoaded(null);
            }
            return;
        }
        // Older pages go to the tail. When cachedNews is null, cacheNewsList creates it through
        // addToMemoryCache, which takes lock again; Java monitors are reentrant, so that nested
        // acquire does not block.
        synchronized (lock) {
            if (cachedNews != null) {
                cachedNews.addAll(articles);
            } else {
                cacheNewsList(PullType.pull_up, articles);
            }
        }

        if (callback != null) {
            callback.onNewsLoaded(articles);
        }

    }

    /**
     * 加载缓存时间戳
     */
    private void loadCacheTimes() {
        final String json_str = FlySettings.getSettings().getString(KEY_CACHE_TIMES);
        // With nothing stored, timeCaches stays empty and getMinTime and getMaxTime return 0.
        if (TextUtils.isEmpty(json_str)) {
            return;
        }
        // A parse failure is logged, and any entries put before it stay in timeCaches.
        try {
            final JSONObject jo = new JSONObject(json_str);
            final JSONArray ja = jo.getJSONArray(KEY_CACHE_ITEM);
            if (ja != null && ja.length() > 0) {
                int len = ja.length();
                for (int i = 0; i < len; i++) {
                    JSONObject obj = ja.getJSONObject(i);
                    final NewsTimeCache item = new NewsTimeCache(obj.toString());
                    // Keyed by the channel id read from each entry, so the ranges of all channels
                    // load, and a later duplicate id overwrites an earlier one.
                    timeCaches.put(item.getChannelId(), item);
                }
            }
        } catch (Exception ex) {
            SdkLog.errorWithThrowable(TAG, "", ex);
        }
    }

    /**
     * 保存时间缓存并持久化所有频道的时间缓存
     *
     * @param timeCache
     */
    private void persistCacheTime(NewsTimeCache timeCache) {
    	// Entries with a null or empty channel id are dropped, so the map never gets such a key.
    	if(timeCache == null || TextUtils.isEmpty(timeCache.getChannelId())){
    		return;
    	}
    	SdkLog.debug(TAG, "cache channelId = " + timeCache.getChannelId() + " getMaxTime = " + timeCache.getMaxTime()+" getMinTime = "+ timeCache.getMinTime());
    	timeCaches.put(timeCache.getChannelId(), timeCache);
        try {
            JSONObject jo = new JSONObject();
            JSONArray ja = new JSONArray();
            int index = 0;
            // The whole map is written each time, so the stored JSON mirrors timeCaches, including
            // ranges that were loaded for other channels.
            Iterator<Map.Entry<String, NewsTimeCache>> it = timeCaches.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, NewsTimeCache> entry = it.next();
                ja.put(index, entry.getValue().toJson());
                index++;
            }
            jo.putOpt(KEY_CACHE_ITEM, ja);
            FlySettings.getSettings().putString(KEY_CACHE_TIMES, jo.toString());
        } catch (Exception ex) {
            SdkLog.errorWithThrowable(TAG, "", ex);
        }
    }

    /**
     * 设置频道、保存时间范围并为数据编号
     *
     * @param pullType 上下拉
     * @param articles 待处理数据
     * @param callback 回调函数
     */
    private void filterAndNumberNews(PullType pullType, List<CardsInfo> articles, final NewsListCallback callback) {
        if (CollectionUtils.isEmpty(articles)) {
            if (callback != null) {
                callback.onNewsLoaded(null);
            }
            return;
        }
        int size = 0;
        long mintime = 0;
        long usemaxtime = 0;
        String alignId = this.channelId;
        try {
            // Tags each card with this channel and scans the update times: mintime starts at the
            // first card's time and only falls, and usemaxtime only rises. E.g. times 300, 100,
            // 200 give mintime 100 and usemaxtime 300; null entries are skipped.
            for (CardsInfo price : articles) {
                if (price != null) {
                    price.setCategory(alignId);
                    long id = price.getUpdateTime();
                    long id2 = price.getUpdateTime();
                    if (0 == mintime) {
                        mintime = id;
                    }
                    if (id2 > usemaxtime) {
                        usemaxtime = id2;
                    }
                    if (id < mintime) {
                        mintime = id;
                    }

                }
            }

            NewsTimeCache timeCache = new NewsTimeCache();
            timeCache.setChannelId(alignId);
            // Merges the batch with the stored range. A stored 150..250 and the batch above give
            // 100..300; a stored minimum of 0 takes the batch minimum, and a batch minimum of 0
            // never lowers a stored one.
            long cacheMinTime = getMinTime();
            long cacheMaxTime = getMaxTime();
            if (usemaxtime > cacheMaxTime) {
            	cacheMaxTime = usemaxtime;
            }
            if(mintime > 0 && mintime < cacheMinTime){
            	cacheMinTime = mintime;
            }else if(0 == cacheMinTime){
            	cacheMinTime = mintime;
            }
            
            timeCache.setMinTime(cacheMinTime);
            timeCache.setMaxTime(cacheMaxTime);
            // 保存每个频道的数据缓存的时间戳，在下次重新加载的时候需要
            saveNewsTimeCache(timeCache);
            long dbInsertId = DEFAULT_TIME;
            if (PullType.pull_down == pullType) {
                // For pull_down the base is the card that queryItem returns with CardId sorted
                // descending, and the ids count down from base plus size. E.g. base 100 and 3
                // cards give 103, 102, 101, so list order matches descending id order and the
                // batch sits above the base.
                CardsInfo topId = cacheStore.queryItem(new OrderQueryBuilder(this));
                if (topId != null) {
                    dbInsertId = topId.getId();
                }

                size = articles.size();
                for (int i = 0; i < articles.size(); i++) {
                    CardsInfo info = articles.get(i);
                    info.setId(dbInsertId + size);
                    size--;
                }

            } else if (PullType.pull_up == pullType) {
                // For pull_up the base is the card that queryItem returns with CardId sorted
                // ascending, and the ids count down below it. E.g. base 50 and 3 cards give 49,
                // 48, 47, so the batch sorts after that card in descending queries.
                CardsInfo topId = cacheStore.queryItem(new LimitQueryBuilder(this));
                if (topId != null) {
                    dbInsertId = topId.getId();

                }

                int inner_id = 1;
                for (int i = 0; i < articles.size(); i++) {
                    CardsInfo price = articles.get(i);
                    price.setId(dbInsertId - inner_id);
                    inner_id++;
                }

            }

            // Runs on the worker thread with the same list, now tagged and numbered in place.
            if (callback != null) {
                callback.onNewsLoaded(articles);
            }

        } catch (Exception ex) {
            // On an exception the error is logged and the callback gets null.
            SdkLog.errorWithThrowable(TAG, "", ex);
            if (callback != null) {
                callback.onNewsLoaded(null);
            }
        }

    }


    /**
     * Carries the reference card and the callback in msg.obj; a null card makes the query start
     * from the newest card.
     */
    private class QueryRequest {

        public CardsInfo card;
        public NewsLoadCallback callback;
    }

    /**
     * Carries the pull type, the batch and the callback in msg.obj for MSG_FILTER.
     */
    private class FilterRequest {
        public PullType pullType;
        public List<CardsInfo> articles;

        public NewsListCallback callback;
    }

    private class CacheHandler extends Handler {

        public CacheHandler(Looper looper) {
            super(looper);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SAVE_TIME:
                    SdkLog.debug(TAG, "MSG_SAVE_TIMEID");
                    if (msg.obj instanceof NewsTimeCache) {
                        NewsTimeCache timeCache = (NewsTimeCache) msg.obj;
                        persistCacheTime(timeCache);
                    }
                    break;
                case MSG_FILTER:
                    SdkLog.debug(TAG, "MSG_FILTER_CACHE");
                    if (msg.obj instanceof FilterRequest) {
                        FilterRequest filterRequest = (FilterRequest) msg.obj;
                        filterAndNumberNews(filterRequest.pullType, filterRequest.articles, filterRequest.callback);
                    }
                    break;
                case MSG_INIT:
                    SdkLog.debug(TAG, "MSG_INIT");
                    // The cast is unchecked; a null obj reaches handleInit as a null callback,
                    // which it accepts.
                    handleInit((ResultCallback<List<CardsInfo>>) msg.obj);
                    break;
                case MSG_SAVE:
                    SdkLog.debug(TAG, "MSG_SAVE");
                    if (msg.obj instanceof List) {
                        List<CardsInfo> cacheList = (List<CardsInfo>) msg.obj;
                        String channelid = NewsInfoCache.this.channelId;
                        // The delete runs before insertList, so it cannot remove the page being
                        // saved.
                        cacheStore.deleteTopArticles(channelid);
                        //过滤掉drip_ads
                        if (!CollectionUtils.isEmpty(cacheList)) {
                            // drip_ads cards are removed in place before insertList, so they never
                            // reach the database; null entries are kept.
                            Iterator<CardsInfo> iterator = cacheList.iterator();
                            while (iterator.hasNext()) {
                                CardsInfo articleBaseInfo = iterator.next();
                                if (articleBaseInfo != null && articleBaseInfo
                                                .getCardsType() == ContentType
                                		.drip_ads) {
                                    iterator.remove();
                                }

                            }

                        }

                        cacheStore.insertList(cacheList);
                    }
                    break;
                case MSG_QUERY:
                    SdkLog.debug(TAG, "MSG_QUERYCACHE");
                    NewsLoadCallback callback = null;
                    CardsInfo card = null;
                    // A message without a QueryRequest still runs a query, with no reference card
                    // and no callback.
                    if (msg.obj instanceof QueryRequest) {
                        QueryRequest request = (QueryRequest) msg.obj;
                        callback = request.callback;
                        card = request.card;
                    }
                    // arg1 holds the page size that queryNewsCache set.
                    queryNewsCacheAround(card, msg.arg1, callback);
                    break;
            }
        }
    }

}
