/*
 * Keeps the subscription article feed in memory as a display list and a cache list, backed by a
 * database table through SubArticleDbHelper. At construction it loads the database cache on a
 * background thread; if a database upgrade is running, it first waits for the upgrade event.
 * requestArticleInfo starts one feed request at a time. The result listener filters the cards,
 * refreshes or appends the lists and the oldest update time, and posts an EventArticleResultList
 * on the ARTICLE bus. If server data arrives before the cache load, the cache is not published.
 */
package com.iflytek.readassistant.biz.subscribe.model.article;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;
import com.iflytek.readassistant.biz.data.db.upgrade.EventUpgradeDatabase;
import com.iflytek.readassistant.biz.data.impl.sync.SubArticleDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ImageTemplateConfig;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.GetArticleFeedsRequestHelper;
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

class ArticleListImpl implements IArticleList {
	private static final String TAG = "ArticleListImpl";

	// 默认每次拉取的条数
	private final static int PAGE_COUNT = 10;
	// 缓存list，用于缓存和显示
	ArrayList<CardsInfo> mArticleList = new ArrayList<>();
	// 一直缓存着的list
	ArrayList<CardsInfo> mCacheArticleList = new ArrayList<>();

	// 记录当前是否正在进行http请求
	volatile boolean mIsRequesting = false;
	// 记录当前拉取的方向（1为向下拉，2为向上拉）
	int mDirection = 1;
	// 是否已加载数据库缓存
	boolean mIsCacheInit = false;
	// 记录服务端新数据是否返回
	boolean mIsServerDataBack = false;
	// 所有数据最小的更新时间---用于向上加载时请求
	long mOldestUpdateTime = Long.MAX_VALUE;

	/**
	 * Handles the feed response; every callback clears mIsRequesting so the next
	 * requestArticleInfo call is accepted.
	 */
	private IResultListener<ResponseCardsResult> mResultListener = new IResultListener<ResponseCardsResult>() {

		@Override
		public void onResult(ResponseCardsResult result, long requestId) {
			mIsRequesting = false;

			// The clear flag is true only for a pull-down (direction 1) result, which replaces
			// earlier data.
			EventArticleResultList event = new EventArticleResultList("000000", "",
					mDirection, 1 == mDirection/*向下拉则是初始化*/);
			List<CardsInfo> list = result.getCardsResultList();
			if (Logging.isDebugLogging() && null != list) {
				for (CardsInfo cardsInfo : list) {
					Logging.d(TAG, "onResult()| cardsInfo= " + cardsInfo);
				}
			}
			// 过滤非法的数据
			list = filterIllegalData(list);
			// 过滤后的数据
			event.setCardInfoList(list);
			event.setHasMore(result.isHasMore());

			// If the result is empty or fully filtered, both lists, the database and the oldest
			// time stay as they were, but the event is still posted.
			if(!ArrayUtils.isEmpty(list)) {
				mIsServerDataBack = true;
				// 当前最小更新时间
				long currentOldestTimes = getOldestUpdateTime(list);
				// Direction 1 replaces the database rows and both lists with the new cards and
				// resets the oldest time. Direction 2 only lowers the oldest time and appends to
				// the display list below. Example: an oldest time of 500 and a new page oldest of
				// 300 gives 300.
				if (1 == mDirection) {
					mDbHelper.clear();
					mDbHelper.insertList(list);
					// 重新拉取数据
					mArticleList.clear();
					mCacheArticleList.clear();
					mCacheArticleList.addAll(list);
					mOldestUpdateTime = currentOldestTimes;
				} else {
					// 更新最小时间
					if (mOldestUpdateTime > currentOldestTimes) {
						mOldestUpdateTime = currentOldestTimes;
					}
				}

				mArticleList.addAll(list);
			}

			EventBusManager.getEventBus(EventModuleType.ARTICLE).post(event);
		}

		@Override
		public void onError(String errorCode, String errorMsg, long requestId) {
			mIsRequesting = false;
			// Errors post an event with the error code and no card list, and never ask the
			// receiver to clear.
			EventArticleResultList event = new EventArticleResultList(errorCode, errorMsg,
					mDirection, false);
			EventBusManager.getEventBus(EventModuleType.ARTICLE).post(event);
		}

		@Override
		public void onCancel(long requestId) {
			mIsRequesting = false;
		}
	};

	private GetArticleFeedsRequestHelper mRequestHelper = new GetArticleFeedsRequestHelper();

	SubArticleDbHelper mDbHelper = SyncDbHelperFactory.
			getSubArticleHelper(ReadAssistantApp.getAppContext());

	public ArticleListImpl() {
		// While the database is upgrading, the cache is not read now; onEventBackgroundThread
		// loads it once the upgrade event arrives.
		if (DatabaseUpgradeController.getInstance().isUpgrading()) {
			EventBusManager.getEventBus(EventModuleType.EXTERNAL).register(this);
		} else {
			loadCacheAsync();
		}
	}

	private void loadCacheAsync() {
		TaskRunner.getBackHandler().post(new Runnable() {
			@Override
			public void run() {

				List<CardsInfo> list = mDbHelper.queryList(0, null);
				// 已加载数据库缓存
				mIsCacheInit = true;
				// If a server result has already arrived, the cache rows are dropped so they are
				// not added after the fresh data.
				if(!mIsServerDataBack) {
					if (!ArrayUtils.isEmpty(list)) {
						mCacheArticleList.addAll(list);
						mArticleList.addAll(list);
						mOldestUpdateTime = getOldestUpdateTime(list);

						// The cache event is marked as direction 1 with the clear flag and cache
						// flag set, and carries a copy of the display list.
						EventArticleResultList event = new EventArticleResultList("000000",
								"init cache",
								1, true);
						event.setCardInfoList(getArticleList());
						event.setIsCache(true);
						EventBusManager.getEventBus(EventModuleType.ARTICLE).post(event);
					} else {
						Logging.d(TAG, "run()| cache list is null");
					}
				} else {
					Logging.d(TAG, "run()| server data is back, not return");
				}
			}
		});
	}

	/**
	 * 获取最老的更新时间
	 * @param list 新列表
	 * @return 最老的更新时间
	 */
	static long getOldestUpdateTime(List<CardsInfo> list) {
		// Returns the smallest oldest-article time across the cards, or Long.MAX_VALUE for a null
		// or empty list. Example: cards with 500 and 300 give 300.
		if(ArrayUtils.isEmpty(list)) {
			return Long.MAX_VALUE;
		}

		long oldestTime = Long.MAX_VALUE;
		for(CardsInfo cards : list) {
			long apiUpdateTimes = cards.getOldestArticleUpdateTime();
			if(oldestTime > apiUpdateTimes) {
				oldestTime = apiUpdateTimes;
			}
		}
		return oldestTime;
	}

	@Override
	public void requestArticleInfo(int direction/*向上还是向下拉*/) {
		Logging.d(TAG, "requestArticleInfo() | direction= " + direction);
		// A call made during a request is ignored rather than queued, so its direction is lost.
		if (mIsRequesting) {
			Logging.d(TAG, "requestArticleInfo()| is requesting, do nothing");
			return;
		}

		mDirection = direction;

		// 计算偏移量，向上拉时使用最小更新时间
		long offset = 0;
		// Pull-down sends offset 0; pull-up sends the oldest update time seen so far, which is
		// still Long.MAX_VALUE if nothing has loaded.
		if (2 == mDirection) {
			offset = mOldestUpdateTime;
		}

		mIsRequesting = true;
		mRequestHelper.sendRequest(String.valueOf(mDirection),
				offset, PAGE_COUNT,
				ImageTemplateConfig.getArticleTemplate(),
				mResultListener);
	}

	@Override
	public List<CardsInfo> getArticleList() {
		return new ArrayList<>(mArticleList);
	}

	@Override
	public void updateCardInfo(CardsInfo cardsInfo) {
		// Matches by equals in the cache list only. When found, the card is replaced at the same
		// index and its database row is updated; the display list is not touched.
		int position = mCacheArticleList.indexOf(cardsInfo);
		Logging.d(TAG, "updateCardInfo()| execute update: "+ (position >= 0));
		if (position >= 0) {
			mCacheArticleList.remove(position);
			mCacheArticleList.add(position, cardsInfo);

			mDbHelper.updateItem(cardsInfo);
		}
	}

	/**
	 * 过滤掉非法的数据
	 */
	final List<CardsInfo> filterIllegalData(List<CardsInfo> cardsResultList) {
		// A null or empty input gives null rather than an empty list; cards without a first
		// article, article ID or title are dropped.
		if (ArrayUtils.isEmpty(cardsResultList)) {
			return null;
		}

		// 过滤掉没有文章ID或者没有title的数据
		List<CardsInfo> processedList = new ArrayList<>();
		for (CardsInfo cardsInfo : cardsResultList) {
			ArticleInfo article = cardsInfo.getFirstArticle();
			if (null != article) {
				String articleid = article.getArticleId();
				String title = article.getTitle();
				if (!StringUtils.isEmpty(articleid) && !StringUtils.isEmpty(title)) {
					processedList.add(cardsInfo);
				}
			}
		}

		return processedList;
	}

	@SuppressWarnings("unused")
	public void onEventBackgroundThread(EventUpgradeDatabase event) {
		Logging.d(TAG, "onEventBackgroundThread() mIsServerDataBack= " + mIsServerDataBack);
		// Unregisters first so that the upgrade event triggers the cache load at most once.
		EventBusManager.getEventBus(EventModuleType.EXTERNAL).unregister(ArticleListImpl.this);

		// 如果服务端数据没有回来，则加载缓存的数据
		if (!mIsServerDataBack) {
			loadCacheAsync();
		}
	}

}
