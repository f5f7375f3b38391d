/*
 * Mirrors database rows in an in-memory list, so reads are answered synchronously from memory,
 * while each write changes the list and then forwards to an asynchronous helper that wraps a
 * synchronous one. init must run first. It loads rows through the async helper, waiting for a
 * running database upgrade to finish. Until that callback runs, the cache holds only what writes
 * and composer queries have added. Reads and writes lock the instance, the same monitor the load
 * callback takes. Subclasses decide through isDataMatchParam which cached item a key refers to.
 */
package com.iflytek.readassistant.biz.data.impl;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractAsyncDbHelper;
import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;
import com.iflytek.readassistant.biz.data.db.upgrade.IUpgradeResultListener;
import com.iflytek.readassistant.biz.data.intefaces.ICacheInitListener;
import com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer;
import com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper;
import com.iflytek.ys.core.resultlistener.ActionResultListenerAdapter;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 带缓存的同步DB数据辅助类
 *
 * 务必在调用init后再进行其他操作
 *
 * 该DbHelper对外的方法都是同步方法, 对数据库的访问却是异步的。
 * 该DbHelper会利用内存缓存数据库中的数据进行相应的计算操作
 *
 */
public abstract class CacheDbHelper<PARAM, DATA, DBDATA>
		implements ISyncDbHelper<PARAM, DATA> {
	private static final String TAG = "CacheDbHelper";
	// 缓存的数据
	LinkedList<DATA> mCacheList = new LinkedList<>();
	// 异步Db辅助类
	protected AbstractAsyncDbHelper<PARAM, DATA, DBDATA> mAsyncDbHelper;
	// 是否初始化缓存数据
	volatile boolean mIsCacheInit = false;
	// 数据初始化监听器
	ICacheInitListener<DATA> mInitListener;
	// 数据升级监听器
	private IUpgradeResultListener mUpgradeListener = new IUpgradeResultListener(){
		// Runs the deferred cache load once the database upgrade that init waited on has finished.
		@Override
		public void onFinish() {
			Logging.d(TAG, "onFinish()| upgrade finish, init cache");
			initCacheList();
		}

		// With no load, mIsCacheInit stays false and the init listener is never called.
		@Override
		public void onError(String errMsg) {
			// 升级失败时不初始化缓存
		}
	};

	public CacheDbHelper(Context context, AbstractSyncDbHelper<PARAM, DATA, DBDATA> dbHelper) {
		mAsyncDbHelper = new DefaultAsyncDbHelper<>(context.getApplicationContext(), dbHelper);
	}

	/**
	 * 初始化CacheDbHelper实例, 将数据源的所有数据缓存起来。
	 *
	 * @param initListener 监听器
	 */
	public void init(ICacheInitListener<DATA> initListener) {
		Logging.d(TAG, "init()");
		// Stored before loading so the load callback can reach it; a second init call replaces the
		// earlier listener.
		mInitListener = initListener;

		// 需要检查是否在升级中
		if(DatabaseUpgradeController.getInstance().isUpgrading()) {
			DatabaseUpgradeController.getInstance().addListener(mUpgradeListener);
		} else {
			initCacheList();
		}
	}

	/**
	 * 初始化缓存数据
	 */
	final void initCacheList() {
		// The load passes resultFrom 0 and no composer to the async helper, and its callback fills
		// the cache.
		Logging.d(TAG, "initCacheList()");

		// 使用异步方案
		mAsyncDbHelper.queryList(0, null, new ActionResultListenerAdapter<List<DATA>>() {
			@Override
			public void onResult(List<DATA> result) {
				// Null rows are dropped, but the result itself may still be null, which the check
				// below handles.
				result = ArrayUtils.filterNullElement(result);
				// Uses the same monitor as the synchronized methods, so addAll cannot interleave
				// with a write. Loaded rows already present in the cache are not added again.
				synchronized (CacheDbHelper.this) {
					if(result != null) {
						for(DATA data : result) {
							// Rows written before the load returns are already cached, so the
							// cached instance wins: with A and B loaded and A already inserted,
							// only B is added.
							if(!mCacheList.contains(data)) {
								mCacheList.add(data);
							}
						}
					}
					// Set under the lock, so once isCacheInit reports true the loaded rows are in
					// the list.
					mIsCacheInit = true;
				}

				// 通知监听器
				if(mInitListener != null) {
					// Called outside the lock with the filtered result, which may be null.
					mInitListener.onInitFinish(result);
				}
			}
		});
	}

	public synchronized boolean isCacheInit() {
		return mIsCacheInit;
	}

	@Override
	public synchronized void insertItem(DATA data) {
		if(data == null) {
			return;
		}

		// An equal item that is already cached is kept, but the insert still goes to the database.
		if(!mCacheList.contains(data)) {
			mCacheList.add(data);
		}

		mAsyncDbHelper.insertItem(data);
	}

	@Override
	public synchronized void insertList(List<DATA> dataList) {
		if(ArrayUtils.isEmpty(dataList)) {
			return;
		}

		// The cache update is all or nothing: if any non-null element is already cached, none is
		// added, yet the whole list still goes to the database. For example, inserting A and B
		// with A cached leaves B out of the cache.
		boolean canInsert = true;
		for(DATA data : dataList) {
			if(data != null && mCacheList.contains(data)) {
				canInsert = false;
				break;
			}
		}

		if(canInsert) {
			mCacheList.addAll(dataList);
		} else {
			Logging.d(TAG, "insertList()| can not insert");
		}

		mAsyncDbHelper.insertList(dataList);
	}

	@Override
	public synchronized void deleteItem(DATA data) {
		if(data == null) {
			return;
		}

		// remove drops only the first equal element.
		mCacheList.remove(data);
		mAsyncDbHelper.deleteItem(data);
	}

	@Override
	public synchronized void deleteList(List<DATA> dataList) {
		if(ArrayUtils.isEmpty(dataList)) {
			return;
		}

		// removeAll drops every element equal to one in dataList.
		mCacheList.removeAll(dataList);
		mAsyncDbHelper.deleteList(dataList);
	}

	@Override
	public synchronized void deleteByKey(PARAM param) {
		if(param == null) {
			return;
		}

		// Iterates a copy so that removing from mCacheList mid-loop does not throw
		// ConcurrentModificationException.
		List<DATA> cacheList = new ArrayList<>(mCacheList);
		for(DATA data : cacheList) {
			if(isDataMatchParam(data, param)) {
				mCacheList.remove(data);
			}
		}

		mAsyncDbHelper.deleteByKey(param);
	}

	@Override
	public synchronized void deleteByKeyList(List<PARAM> paramList) {
		if(ArrayUtils.isEmpty(paramList)) {
			return;
		}

		List<DATA> cacheList = new ArrayList<>(mCacheList);
		for(PARAM param : paramList) {
			for(DATA data : cacheList) {
				if(isDataMatchParam(data, param)) {
					mCacheList.remove(data);
				}
			}
		}

		mAsyncDbHelper.deleteByKeyList(paramList);
	}

	@Override
	public synchronized void deleteByCondition(IQueryBuilderComposer composer) {
		if(composer == null) {
			return;
		}

		// This database query also adds the matching rows to the cache, and deleteList then
		// removes them from both the cache and the database.
		List<DATA> dataList = queryList(0, composer);
		if(ArrayUtils.isEmpty(dataList)) {
			return;
		}

		deleteList(dataList);
	}

	@Override
	public synchronized void clear() {
		mCacheList.clear();

		mAsyncDbHelper.clear();
	}

	@Override
	public synchronized void updateItem(DATA data) {
		if(data == null) {
			return;
		}

		// Replaces the cached instance with the new one; an item that is not cached is not added,
		// but the update still goes to the database.
		int index = mCacheList.indexOf(data);
		if(index >= 0) {
			mCacheList.set(index, data);
		}

		mAsyncDbHelper.updateItem(data);
	}

	@Override
	public synchronized void updateList(List<DATA> dataList) {
		if(ArrayUtils.isEmpty(dataList)) {
			return;
		}

		for(DATA data : dataList) {
			int index = mCacheList.indexOf(data);
			if(index >= 0) {
				mCacheList.set(index, data);
			}
		}

		mAsyncDbHelper.updateList(dataList);
	}

	@Override
	public synchronized void insertOrUpdate(DATA data) {
		if(data == null) {
			return;
		}

		int index = mCacheList.indexOf(data);
		if(index >= 0) {
			mCacheList.set(index, data);
		} else {
			mCacheList.add(data);
		}

		mAsyncDbHelper.insertOrUpdate(data);
	}

	@Override
	public synchronized void insertOrUpdateList(List<DATA> dataList) {
		if(ArrayUtils.isEmpty(dataList)) {
			return;
		}

		for(DATA data : dataList) {
			int index = mCacheList.indexOf(data);
			if(index >= 0) {
				mCacheList.set(index, data);
			} else {
				mCacheList.add(data);
			}
		}

		mAsyncDbHelper.insertOrUpdateList(dataList);
	}

	@Override
	public synchronized DATA queryItem(PARAM param) {
		if(param == null) {
			return null;
		}

		// Answered from the cache only, where the first match wins; before the load completes this
		// can miss stored rows.
		List<DATA> cacheList = new ArrayList<>(mCacheList);
		for(DATA data : cacheList) {
			if(isDataMatchParam(data, param)) {
				return data;
			}
		}

		return null;
	}

	@Override
	public synchronized DATA queryItem(IQueryBuilderComposer composer) {
		if(composer == null){
			return null;
		}

		// Runs on the calling thread while holding the lock; the database instance is returned
		// even when an equal item was already cached.
		DATA data = mAsyncDbHelper.getSyncDbHelper().queryItem(composer);
		if(data == null) {
			return null;
		}

		if(!mCacheList.contains(data)) {
			mCacheList.add(data);
		}
		return data;
	}

	@Override
	public synchronized List<DATA> queryList(List<PARAM> paramList) {
		// Null keys are dropped, and an empty or all-null key list gives null, not an empty list.
		// Each key adds at most its first cached match, so keys k1, k2, k1 with only k1 matching
		// give the same item twice.
		paramList = ArrayUtils.filterNullElement(paramList);
		if(ArrayUtils.isEmpty(paramList)) {
			return null;
		}

		List<DATA> resultList = new ArrayList<>();
		List<DATA> cacheList = new ArrayList<>(mCacheList);

		for(PARAM param : paramList) {
			for(DATA data : cacheList) {
				if(isDataMatchParam(data, param)) {
					resultList.add(data);
					break;
				}
			}
		}

		resultList = ArrayUtils.filterNullElement(resultList);
		return resultList;
	}

	@Override
	public synchronized List<DATA> queryAll() {
		// Returns a new list, so callers cannot change the cache list, though the items themselves
		// are shared.
		List<DATA> resultList = new ArrayList<>(mCacheList);
		return ArrayUtils.filterNullElement(resultList);
	}

	@Override
	public synchronized List<DATA> queryList(int resultFrom, IQueryBuilderComposer composer) {
		// Queries the database on the calling thread; an empty result becomes null, and rows not
		// yet cached are appended.
		List<DATA> resultList = mAsyncDbHelper.getSyncDbHelper().queryList(resultFrom, composer);
		resultList = ArrayUtils.filterNullElement(resultList);
		if(ArrayUtils.isEmpty(resultList)) {
			return null;
		}

		for(DATA data : resultList) {
			if(data != null && !mCacheList.contains(data)) {
				mCacheList.add(data);
			}
		}

		return resultList;
	}

	@Override
	public synchronized boolean isExists(DATA data) {
		if(data == null) {
			return false;
		}

		List<DATA> cacheList = new ArrayList<>(mCacheList);
		for(DATA cache : cacheList) {
			if(data.equals(cache)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public synchronized boolean isExistsByParam(PARAM param) {
		if(param == null) {
			return false;
		}

		List<DATA> cacheList = new ArrayList<>(mCacheList);
		for(DATA data : cacheList) {
			if(isDataMatchParam(data, param)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 返回数据与参数是否匹配
	 *
	 * @param data 待匹配数据
	 * @param param 参数
	 * @return 是否匹配
	 */
	protected abstract boolean isDataMatchParam(DATA data, PARAM param);

}
