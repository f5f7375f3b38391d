/*
 * Keeps a per-channel news card cache in three layers: an in-memory LinkedList guarded by
 * mCacheLock, database rows reached through NewsCardDbHelper, and per-channel minimum and maximum
 * update times stored as JSON in IflySetting. Public methods post Messages to a CacheHandler whose
 * looper belongs to one HandlerThread shared by every instance, so database work, filtering and
 * time saving run one at a time in send order, and listeners are called on that thread. The
 * expected flow starts with init, which loads up to 10 cards and the stored times and then marks
 * the cache ready. Each fetched page then goes through filterNewsCache, which stamps the channel,
 * merges times and assigns ids, and then through saveNewsCache, which updates memory at once and
 * writes to the database later. queryCache pages more cards from the database and appends them to
 * memory.
 */
package com.iflytek.readassistant.biz.news.model.cache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer;
import com.iflytek.readassistant.biz.news.model.db.NewsCardDbHelper;
import com.iflytek.readassistant.biz.news.model.db.SyncServerDbHelperFactory;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ListActionDirection;
import com.iflytek.readassistant.route.common.entities.subentities.CardsType;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.a.a.e.g;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新闻列表缓存类 <br/>
 */
public final class NewsInfoCacheHelper {
	private static final String TAG = "NewsInfoCacheHelper";
	//保存首条缓存id
	private static final String CURRENT_DB_KEY = "current_db_key";

	/**
	 * Base id used when the table has no rows; a first pull_down page of 3 cards is numbered
	 * 10003, 10002, 10001.
	 */
	private static final int DEFAULT_CARDID = 10000;// 默认新闻卡片ID ，当数据库里没有缓存时
	/**
	 * Page size for handleInit, and for queryCache when num is 0.
	 */
	public static final int DEFAULT_NEWSCOUNT = 10; // 默认新闻卡片数目

	/**
	 * One setting key holds the time caches of all channels as a single JSON object;
	 * KEY_CACHE_ITEM names the array inside it, whose elements are NewsTimeCache.toJson results.
	 */
	private static final String KEY_CACHE_TIMES = "NewsInfoCacheHelper.KEY_CACHE_TIMES";
	private static final String KEY_CACHE_ITEM = "NewsInfoCacheHelper.KEY_CACHE_ITEM";

	/**
	 * 加载数据库缓存
	 */
	private static final int MSG_INIT = 1;
	/**
	 * 保存数据 数据库缓存
	 */
	private static final int MSG_SAVE = 2;
	/**
	 * 查询至数据库
	 */
	private static final int MSG_QUERY = 3;
	/**
	 * 保存缓存时间
	 */
	private static final int MSG_SAVE_TIMEID = 7;

	/**
	 * CacheHandler reads only obj for this id, which must be a FilterMsg.
	 */
	private static final int MSG_FILTER_CACHE = 11;

	final String mChannelId;//频道id

	/**
	 * readTimeCache fills this with every stored channel, but this instance only reads its own
	 * mChannelId entry.
	 */
	private ConcurrentHashMap<String, NewsTimeCache> mTimeCacheMap;//需保证线程安全

	private NewsCardDbHelper mNewsDbHelper;//数据库操作对象

	/**
	 * Static, so the CacheHandler of every instance posts to the same looper and all their work is
	 * serialized on one thread.
	 */
	private static HandlerThread sHandlerThread;//后台线程

	private CacheHandler mCacheHandler;//后台线程hander

	private Context mContext;

	/**
	 * Guards mCacheList between caller threads (saves, getters) and the worker thread
	 * (queryDbCache).
	 */
	private final Object mCacheLock = new Object();

	/**
	 * Null until handleInit finds rows or the first save creates it; pull_down pages go to the
	 * front, and pull_up pages and query results go to the back.
	 */
	private LinkedList<CardsInfo> mCacheList;//运行时缓存

	/**
	 * Set true only at the end of handleInit; getCacheCardsList returns null until then.
	 */
	private volatile boolean mIsIniting = false;//首次缓存初始化是否完成

	/**
	 * The shared thread must be started before CacheHandler is built, since the handler needs its
	 * looper; a null channel id is rejected because it keys every query and time entry.
	 */
	public NewsInfoCacheHelper(String channelId){
		if(channelId == null){
			throw new RuntimeException("channelId is null");
		}
		initWorkThread();
		mChannelId = channelId;
		mContext = ReadAssistantApp.getAppContext();
		mTimeCacheMap = new ConcurrentHashMap<String, NewsTimeCache>();
		mNewsDbHelper = SyncServerDbHelperFactory.getNewsArticleHelper(ReadAssistantApp.getAppContext());
		mCacheHandler = new CacheHandler(sHandlerThread.getLooper());
	}

	/**
	 * 初始化需要，需要调用该方法
	 * @param resultListener 缓存初始化完成后回调
	 */
	public void init(IActionResultListener<List<CardsInfo>> resultListener){
		Logging.d(TAG, "init");
		// resultListener is later called on the worker thread with the query result, which may be
		// null or empty.
		Message msg = mCacheHandler.obtainMessage();
		msg.what = MSG_INIT;
		msg.obj = resultListener;
		mCacheHandler.sendMessage(msg);
	}

	/**
	 * 初始化后台工作线程
	 */
	private static void initWorkThread(){
		// Creates and starts the thread once; later instances reuse it.
		if(sHandlerThread == null){
			sHandlerThread = new HandlerThread("NewsInfoCacheHelper");//cache current News
			sHandlerThread.setPriority(2);
			sHandlerThread.start();
		}
	}

	/**
	 * 保存新一页新闻数据到缓存列表<br/>
	 * 注意：数据需要用filterNewsCache（）过滤后保存<br/>
	 * @param isFirstPage 是否为第一页数据<br/>
	 * @param direction 请求方向	 <br/>
	 * @param response  完整卡片数据<br/>
	 */
	public void saveNewsCache(boolean isFirstPage,
							  ListActionDirection direction,
							  List<CardsInfo> response) {
		if (response == null || response.size() == 0) {
			Logging.i(TAG, "saveNewsCache list is empty");
			return;
		}

		// Memory is updated here on the calling thread, so getCacheCardsList sees the page before
		// the queued database write runs.
		saveNewsCacheMap(direction, response);

		Message msg = mCacheHandler.obtainMessage();
		msg.what = MSG_SAVE;
		msg.arg1 = ListActionDirection.pull_down == direction ? 0 : 1;//用于维护是向上还是向下的cache关系
		msg.arg2 = isFirstPage ? 1 : 0;//是否为第一页
		msg.obj = response;
		mCacheHandler.sendMessage(msg);
	}

	/**
	 * 保存新闻数据到内存缓存列表<br/>
	 * 注意：
	 * 数据需要用filterNewsCache（）过滤后保存<br/>
	 * 本地保存数据，不会同步到数据库缓存
	 *
	 * @param direction 请求方向
	 * @param list 新闻缓存列表
	 */
	private void saveNewsCacheMap(ListActionDirection direction,
								  List<CardsInfo> list) {
		if (list == null || list.size() == 0) {
			Logging.i(TAG, "saveNewsCache list is empty");
			return;
		}
		handleSaveMapImpl(direction, list);
	}

	/**
	 * 保存时间缓存
	 *
	 * @param cache 时间缓存
	 */
	private void saveNewsTimeCache(NewsTimeCache cache) {
		// When called from handleFilterCache this is already on the worker thread, so the save
		// runs only after the current filter message finishes.
		if (cache == null) {
			Logging.i(TAG, "saveNewsTimeCache cache is empty");
			return;
		}
		Message msg = mCacheHandler.obtainMessage();
		msg.what = MSG_SAVE_TIMEID;
		msg.obj = cache;
		mCacheHandler.sendMessage(msg);
	}

	/**
	 * 异步查询数据库缓存
	 *
	 * @param num 查询数目，为0时使用默认数目
	 * @param startNewsCard 起始卡片
	 * @param onQueryListener 结果回调
	 */
	public void queryCache(int num,
						   CardsInfo startNewsCard, CacheQueryListener onQueryListener) {
		// A num of 0 asks for 10 cards; any other value, negative included, passes through
		// unchanged in arg1.
		int result = num;
		if (result == 0) {
			result = DEFAULT_NEWSCOUNT;
		}

		Message msg = mCacheHandler.obtainMessage();
		msg.what = MSG_QUERY;
		QueryMsg queryMsg = new QueryMsg();
		queryMsg.listener = onQueryListener;
		queryMsg.cardInfo = startNewsCard;
		msg.obj = queryMsg;
		msg.arg1 = result;
		mCacheHandler.sendMessage(msg);
	}

	/**
	 * 获取缓存列表最后一条数据
	 * @return 最后一条数据，没有缓存时返回null
	 */
	public CardsInfo getLastCardsInfo() {
		// Returns the tail of the in-memory list, which holds the last pull_up page or query
		// result appended, or null when the list is null or empty.
		CardsInfo lastCardsInfo = null;
		synchronized (mCacheLock) {
			if (ArrayUtils.isEmpty(mCacheList)) {
				Logging.i(TAG, "getFirstNewsInfo no cache");
				return null;
			}
			lastCardsInfo = mCacheList.getLast();
		}
		return lastCardsInfo;
	}

	/**
	 * 过滤缓存列表数据
	 *
	 * @param list 缓存列表
	 * @param onFilterListener 结果回调
	 */
	public void filterNewsCache(ListActionDirection listActionDirection,
								List<CardsInfo> list,
								CacheFilterListener onFilterListener) {
		// For a null or empty list the callback runs at once on the caller's thread, while the
		// normal path calls back on the worker thread.
		if (ArrayUtils.isEmpty(list)) {
			Logging.i(TAG, "filterNewsCache response is empty");
			if (onFilterListener != null) {
				onFilterListener.onFilter(null);
			}
			return;
		}

		Message msg = mCacheHandler.obtainMessage();
		msg.what = MSG_FILTER_CACHE;
		FilterMsg filterMsg = new FilterMsg();
		filterMsg.filter = list;
		filterMsg.listener = onFilterListener;
		filterMsg.direction = listActionDirection;
		msg.obj = filterMsg;
		mCacheHandler.sendMessage(msg);
	}

	/**
	 * 获取缓存列表最小时间
	 * @return 最小时间，没有缓存时返回0
	 */
	public long getMinNewsTime() {
		// A result of 0 means no entry yet, which handleFilterCache reads as no stored minimum.
		String channelId = mChannelId;
		if (mTimeCacheMap.containsKey(channelId)) {
			return mTimeCacheMap.get(channelId).getMinTime();
		} else {
			return 0;
		}
	}

	/**
	 * 获取缓存列表最大时间
	 * @return 最大时间，没有缓存时返回0
	 */
	public long getMaxNewsTime() {
		String channelId = mChannelId;
		if (mTimeCacheMap.containsKey(channelId)) {
			return mTimeCacheMap.get(channelId).getMaxTime();
		} else {
			return 0;
		}

	}

	/**
	 * 保存列表缓存(仅本地)
	 *
	 * @param direction 请求方向
	 * @param list 新闻列表
	 */
	private void handleSaveMapImpl(ListActionDirection direction,
			List<CardsInfo> list) {

		// Example: memory [A,B] with a pull_down save of [X,Y] becomes [X,Y,A,B]; any other
		// direction gives [A,B,X,Y].
		synchronized (mCacheLock) {
			if (mCacheList == null) {
				mCacheList = new LinkedList<CardsInfo>();
			}
			// 维护缓存关系 向上 addLast 向下addFirst
			if (ListActionDirection.pull_down == direction) {
				mCacheList.addAll(0, list);
			} else {
				mCacheList.addAll(list);
			}
		}
	}

	/**
	 * 异步查询数据
	 * @param startNewsCard 起始卡片
	 * @param num 查询数目
	 * @param onQueryListener 结果回调
	 */
	private void handleQueryCache(CardsInfo startNewsCard, int num,
			CacheQueryListener onQueryListener) {
		// A null start card maps to 0, which queryDbCache treats as a first load with no card id
		// condition.
		long startId = startNewsCard != null ? startNewsCard.getId() : 0;

		queryDbCache(startId, num, onQueryListener);
	}

	/**
	 * Runs on the worker thread. The composer always adds this channel's condition, adds a CardId
	 * condition built from cardId when cardId is not 0, and passes num to the builder. Rows are
	 * appended to the tail of memory; when the list is still null, saveNewsCacheMap creates it
	 * while mCacheLock is held, which works because Java monitors are reentrant. The listener gets
	 * the rows, or null when there are none.
	 */
	private void queryDbCache(final long cardId, final int num,
			CacheQueryListener onQueryListener) {
		final String channelId = mChannelId;
		List<CardsInfo> response = mNewsDbHelper.queryList(num, new IQueryBuilderComposer() {

			@Override
			public <DBDATA> g<DBDATA> composeBuilder(g<DBDATA> queryBuilder) {
				if (0 == cardId) {// 首次加载
					queryBuilder.a(NewsCardsDbInfoDao.Properties.ChannelId.a(channelId));
				} else {
					queryBuilder.a(NewsCardsDbInfoDao.Properties.ChannelId.a(channelId),
							NewsCardsDbInfoDao.Properties.CardId.b(cardId));
				}
				queryBuilder.a(num);
				// 按CardId降序
				queryBuilder.b(NewsCardsDbInfoDao.Properties.CardId);
				return queryBuilder;
			}
		});

		if (response != null && response.size() != 0) {
			synchronized (mCacheLock) {
				if (mCacheList != null) {
					mCacheList.addAll(response);
				} else {
					saveNewsCacheMap(ListActionDirection.pull_up, response);
				}
			}
			if (onQueryListener != null) {
				onQueryListener.onQueryFinish(response);
			}

		} else {
			if (onQueryListener != null) {
				onQueryListener.onQueryFinish(null);
			}

		}
	}

	/**
	 * 异步初始化数据
	 * @param resultListener 初始化完成后回调
	 */
	private void handleInit(IActionResultListener<List<CardsInfo>> resultListener) {

		// 加载第一页数据
		final String channelId = mChannelId;
		// On rows found, mCacheList is replaced outright, so anything saved to memory before this
		// message ran is dropped; with no rows it keeps its prior value.
		List<CardsInfo> response = mNewsDbHelper.queryList(DEFAULT_NEWSCOUNT, new IQueryBuilderComposer() {

			@Override
			public <DBDATA> g<DBDATA> composeBuilder(g<DBDATA> queryBuilder) {
				queryBuilder.a(NewsCardsDbInfoDao.Properties.ChannelId.a(channelId));
				// 按CardId降序
				queryBuilder.b(NewsCardsDbInfoDao.Properties.CardId);
				return queryBuilder;
			}
		});

		if (!ArrayUtils.isEmpty(response)) {
			Logging.d(TAG, "handleInit default channel "  + " init cache size = " + response.size());
			mCacheList = new LinkedList<>(response);
		}

		// The listener runs before readTimeCache and before the ready flag is set, so
		// getCacheCardsList called from inside it still returns null.
		if (resultListener != null) {
			resultListener.onResult(response);
		}

		readTimeCache();
		mIsIniting = true;
	}

	/**
	 * 获取缓存列表
	 * @return 如果没有缓存或者缓存初始化未完成，则返回null
	 */
	public ArrayList<CardsInfo> getCacheCardsList() {
		if(!mIsIniting) {
			Logging.d(TAG,"getCacheCardsList()| cache init not finish, return null");
			return null;
		}
		synchronized (mCacheLock) {
			if (mCacheList == null) {
				Logging.i(TAG, "getCacheCardsList()| no cache");
				return null;
			}
			// A copy, so later saves on either thread do not change what the caller holds.
			return new ArrayList<CardsInfo>(mCacheList);
		}
	}

	/**
	 * 判断缓存初始化是否完成
	 * @return true 缓存初始化未完成，false 初始化完成
	 */
	public boolean isIniting() {
		// True while handleInit has not finished, the inverse of the field.
		boolean flag = !mIsIniting;
		Logging.d(TAG,"isIniting()| isIniting= " + flag);
		return flag;
	}

	/**
	 * 更新单条卡片数据
	 * @param article 卡片数据
	 */
	private void handleUpdateArticleInfo(CardsInfo article) {
		if (article == null) {
			Logging.i(TAG, "handleUpdateCache()| articleInfo is empty");
			return;
		}
		mNewsDbHelper.updateItem(article);
	}

	/**
	 * 读取缓存更新时间
	 */
	private void readTimeCache() {
		// Each array element is re-serialized and parsed by the NewsTimeCache string constructor.
		// A JSON error is logged and ends the loop, but entries already put stay.
		String timeCacheStr = IflySetting.getInstance().getString(KEY_CACHE_TIMES);
		if (!TextUtils.isEmpty(timeCacheStr)) {
			try {
				JSONObject obj = new JSONObject(timeCacheStr);
				JSONArray array = obj.getJSONArray(KEY_CACHE_ITEM);
				if (array != null && array.length() > 0) {
					int size = array.length();
					for (int i = 0; i < size; i++) {
						JSONObject newsObj = array.getJSONObject(i);
						NewsTimeCache newsCache = new NewsTimeCache(newsObj.toString());
						mTimeCacheMap.put(newsCache.getChannelId(), newsCache);
					}
				}
			} catch (Exception e) {
				Logging.e(TAG, "", e);
			}
		}
	}

	private void handleSaveTimeCache(NewsTimeCache timeCache) {
		// Entries with no channel id are dropped. The whole map is then written over the setting,
		// so the stored string holds exactly the channels present at that moment: those loaded by
		// readTimeCache plus any saved since.
		if (timeCache == null || TextUtils.isEmpty(timeCache.getChannelId())) {
			return;
		}
		Logging.d(TAG, "cache channelId = " + timeCache.getChannelId()
		+ " getMaxTime = " + timeCache.getMaxTime()
		+ " getMinTime = " + timeCache.getMinTime());
		mTimeCacheMap.put(timeCache.getChannelId(), timeCache);

		try {
			JSONObject jsonObject = new JSONObject();
			Iterator it = mTimeCacheMap.entrySet().iterator();
			JSONArray array = new JSONArray();
			int i = 0;
			while (it.hasNext()) {
				Map.Entry<String, NewsTimeCache> entry = (Map.Entry<String, NewsTimeCache>) it
						.next();
				NewsTimeCache value = entry.getValue();
				array.put(i, value.toJson());
				i++;
			}
			jsonObject.putOpt(KEY_CACHE_ITEM, array);
			String result = jsonObject.toString();

			IflySetting.getInstance().setSetting(KEY_CACHE_TIMES, result);

		} catch (Exception e) {
			Logging.e(TAG, "", e);
		}
	}

	/**
	 * 过滤缓存列表数据
	 * @param direction 请求方向
	 * @param list 缓存列表
	 * @param onFilterListener 结果回调
	 */
	private void handleFilterCache(ListActionDirection direction,
			List<CardsInfo> list,
			CacheFilterListener onFilterListener) {
		if (ArrayUtils.isEmpty(list)) {
			if (onFilterListener != null) {
				onFilterListener.onFilter(null);
			}
			return;
		}

		final String channelId = mChannelId;

		try {
			long minTime = 0;
			long maxTime = 0;
			// Example: update times 50, 30, 70 give minTime 30 and maxTime 70; a minTime still at
			// 0 counts as unset, so the next card's time replaces it.
			for (CardsInfo info : list) {
				if (info != null) {
					// Cards are stamped with this channel in place, inside the caller's list.
					info.setCategory(channelId);
					long updateTime = info.getUpdateTime();
					long time = info.getUpdateTime();
					if (0 == minTime) {
						minTime = updateTime;
					}
					if (time > maxTime) {
						maxTime = time;
					}
					if (updateTime < minTime) {
						minTime = updateTime;
					}
				}
			}

			/* 缓存时间*/
			NewsTimeCache cache = new NewsTimeCache();
			cache.setChannelId(channelId);
			// Example: stored min 40 and max 60 with a batch min 30 and max 70 give 30 and 70; a
			// batch min of 45 keeps 40; a stored min of 0 takes the batch min as it is.
			long oldminTime = getMinNewsTime();
			long oldmaxTime = getMaxNewsTime();
			if (maxTime > oldmaxTime) {
				cache.setMaxTime(maxTime);
			} else {
				cache.setMaxTime(oldmaxTime);
			}
			if (minTime > 0 && minTime < oldminTime) {
				cache.setMinTime(minTime);
			} else if (0 == oldminTime){
				cache.setMinTime(minTime);
			} else {
				cache.setMinTime(oldminTime);
			}
			// Queued, so the map and the setting change only after this handler returns.
			saveNewsTimeCache(cache);

			// 重置ID 和获取位置
			if (ListActionDirection.pull_down == direction ) {
				// The base is the id of the row that queryItem returns after the builder is
				// applied to CardId, or DEFAULT_CARDID when there is none; the page is numbered
				// above it, with the first card getting the largest id.
				CardsInfo result = mNewsDbHelper.queryItem(new IQueryBuilderComposer() {
					@Override
					public <DBDATA> org.a.a.e.g<DBDATA> composeBuilder(
							org.a.a.e.g<DBDATA> queryBuilder) {
						queryBuilder.b(NewsCardsDbInfoDao.Properties.CardId);
						return queryBuilder;
					}
				});

				long id = 0;
				if (result != null) {
					id = result.getId();
				} else {
					id = DEFAULT_CARDID;
				}

				// Example: base 200 and three cards give 203, 202, 201.
				int index = list.size();

				for (int i = 0; i < list.size(); ++i) {
					list.get(i).setId(id + index);
					index--;
				}
			} else if (ListActionDirection.pull_up == direction) {
				// Here the builder is applied to CardId through a, and the page is numbered below
				// the returned id: base 200 gives 199, 198, 197. Any other direction leaves ids
				// unchanged.
				CardsInfo result = mNewsDbHelper.queryItem(new IQueryBuilderComposer() {
					@Override
					public <DBDATA> org.a.a.e.g<DBDATA> composeBuilder(
							org.a.a.e.g<DBDATA> queryBuilder) {
						queryBuilder.a(NewsCardsDbInfoDao.Properties.CardId);
						return queryBuilder;
					}
				});

				long id = 0;
				if (result != null) {
					id = result.getId();
				} else {
					id = DEFAULT_CARDID;
				}
				int i = 1;
				for (CardsInfo cardsInfo : list) {
					cardsInfo.setId(id - i);
					i++;
				}

			}

			// The listener runs on the worker thread with the same list, ids rewritten in place.
			// If an exception is thrown above, the listener gets null.
			if (onFilterListener != null) {
				onFilterListener.onFilter(list);
			}

		} catch (Exception e) {
			Logging.e(TAG, "", e);
			if (onFilterListener != null) {
				onFilterListener.onFilter(null);
			}
		}
	}

	/**
	 * MSG_SAVE, MSG_SAVE_TIMEID and MSG_FILTER_CACHE ignore a message whose obj has the wrong
	 * type; MSG_QUERY still runs then, as a first load with no listener.
	 */
	private class CacheHandler extends Handler {

		public CacheHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case MSG_INIT:
				Logging.d(TAG, "MSG_INIT");
				NewsInfoCacheHelper.this.handleInit((IActionResultListener<List<CardsInfo>>) msg.obj);
				break;

			case MSG_SAVE:
				Logging.d(TAG, "MSG_SAVE");
				if(msg.obj instanceof List){
					// Top articles of this channel are deleted before each insert, and drip_ads
					// cards are removed from the caller's own list, so the caller sees it shrink;
					// the in-memory cache was filled earlier and keeps them.
					List<CardsInfo> response = (List<CardsInfo>) msg.obj;
					// 清空置顶新闻
					mNewsDbHelper.deleteTopArticles(mChannelId);
					//不保存广告卡片
					if (!ArrayUtils.isEmpty(response)) {
						for (Iterator<CardsInfo> it = response.iterator(); it.hasNext();) {
							CardsInfo info = it.next();
							if (info != null && info.getCardsType() == CardsType.drip_ads) {
								it.remove();
							}
						}
					}

					mNewsDbHelper.insertList(response);
				}
				break;

			case MSG_QUERY:
				Logging.d(TAG, "MSG_QUERYCACHE");
				CardsInfo startCardInfo = null;
				CacheQueryListener listener = null;
				if(msg.obj instanceof QueryMsg){
					QueryMsg queryMsg = (QueryMsg)msg.obj;
					listener = queryMsg.listener;
					startCardInfo = queryMsg.cardInfo;

				}
				NewsInfoCacheHelper.this.handleQueryCache(
						startCardInfo, msg.arg1, listener);
				break;

			case MSG_SAVE_TIMEID:
				Logging.d(TAG, "MSG_SAVE_TIMEID");
				if(msg.obj instanceof NewsTimeCache){
					NewsTimeCache cache = (NewsTimeCache)msg.obj;
					NewsInfoCacheHelper.this.handleSaveTimeCache(cache);
				}

				break;

			case MSG_FILTER_CACHE:
				Logging.d(TAG, "MSG_FILTER_CACHE");

				if(msg.obj instanceof FilterMsg){
					FilterMsg filterMsg = (FilterMsg)msg.obj;
					NewsInfoCacheHelper.this.handleFilterCache(
							filterMsg.direction, filterMsg.filter,
							filterMsg.listener);
				}
				break;
			}
		}
	}

	/**
	 * Start card and listener for MSG_QUERY; the count travels in arg1.
	 */
	private class QueryMsg{
		public CacheQueryListener listener;
		public CardsInfo cardInfo;
	}

	/**
	 * The filter field is the caller's own list, which handleFilterCache changes in place.
	 */
	private class FilterMsg{
		public CacheFilterListener listener;
		public List<CardsInfo> filter;
		public ListActionDirection direction;
	}


}
