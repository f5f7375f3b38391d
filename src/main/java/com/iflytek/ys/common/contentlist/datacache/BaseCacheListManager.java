/*
 * Keeps an in-memory ordered list of items and records the wall-clock time of each change, so
 * callers can tell whether the list has changed since they last read it. Position-based methods
 * check the index and return false or null instead of throwing. Query-based methods take a match
 * callback, scan a snapshot of the list, and then act on the live list at the positions they
 * found. Every method that changes the contents calls modifyUpdateTime afterwards.
 */
package com.iflytek.ys.common.contentlist.datacache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 基础列表数据管理工具类
 * 
 * 
 */
public class BaseCacheListManager<DATA> implements ICacheListManager<DATA> {
	/**
	 * 缓存的数据
	 */
	protected ArrayList<DATA> mDataCache = new ArrayList<DATA>();

	/**
	 * 最近一次修改数据缓存的时间
	 */
	protected long mLastModifyTime = System.currentTimeMillis();

	@Override
	public boolean initCache() {
		return true;
	}

	@Override
	public boolean hasCache(DATA data) {
		boolean contains = mDataCache.contains(data);

		return contains;
	}

	@Override
	public boolean addCache(DATA... datas) {
		// Null entries are skipped but the timestamp still moves, so passing only nulls returns
		// true with the list unchanged.
		if (null == datas || datas.length <= 0) {
			return false;
		}

		for (DATA data : datas) {
			if (null != data) {
				mDataCache.add(data);
			}
		}

		modifyUpdateTime();

		return true;
	}

	@Override
	public boolean addCache(int position, DATA... datas) {
		// Unlike the appending overload, this path does not drop null elements; they are inserted
		// as given.
		List<DATA> dataList = Arrays.asList(datas);

		return addCache(position, dataList);
	}

	@Override
	public boolean addCache(int position, Collection<DATA> datas) {
		// Position equal to size is allowed and appends: with 3 items, position 3 inserts after
		// the last and 4 returns false. An empty collection still returns true and updates the
		// timestamp.
		if (position < 0 || position > mDataCache.size()) {
			return false;
		}

		mDataCache.addAll(position, datas);

		modifyUpdateTime();

		return true;
	}

	@Override
	public boolean addCacheAtFront(Collection<DATA> datas) {
		if (null == datas || datas.size() <= 0) {
			return false;
		}

		mDataCache.addAll(0, datas);

		modifyUpdateTime();

		return true;
	}

	@Override
	public boolean addCacheAtEnd(Collection<DATA> datas) {
		if (null == datas || datas.size() <= 0) {
			return false;
		}

		mDataCache.addAll(datas);

		modifyUpdateTime();

		return true;
	}

	@Override
	public boolean deleteCache(int position) {
		// Valid indices are 0 to size-1, stricter than insertion, where size itself is accepted.
		if (position < 0 || position >= mDataCache.size()) {
			return false;
		}

		mDataCache.remove(position);

		modifyUpdateTime();

		return true;
	}

	@Override
	public boolean deleteCache(DATA data) {
		// Removes only the first element equal by equals(), and updates the timestamp only when
		// something was removed.
		boolean result = mDataCache.remove(data);

		if (result) {
			modifyUpdateTime();
		}

		return result;
	}

	@Override
	public <QUERY> boolean deleteCache(QUERY condition, IMatchCallBack<DATA, QUERY> callBack) {
		if (null == callBack) {
			return false;
		}

		// The callback runs over a copy, so the collected indices describe the list as it was at
		// this moment.
		ArrayList<DATA> dataCache = (ArrayList<DATA>) mDataCache.clone();

		ArrayList<Integer> deleteList = new ArrayList<Integer>();

		for (int i = 0; i < dataCache.size(); i++) {
			DATA data = dataCache.get(i);

			if (callBack.isMatch(data, condition)) {
				deleteList.add(i);
			}
		}

		if (deleteList.size() == 0) {
			return false;
		}

		// 从后向前删除，避免下标错位
		for (int i = deleteList.size() - 1; i >= 0; i--) {
			// With matches at 1 and 3 in [a,b,c,d], removing 3 then 1 leaves [a,c]; going forward
			// would remove b and then find index 3 out of range.
			int deletePosition = deleteList.get(i);

			// deletePosition is a primitive int, so remove(int) deletes by index; a boxed Integer
			// would select remove(Object) and delete by value.
			mDataCache.remove(deletePosition);
		}

		modifyUpdateTime();

		return true;
	}

	@Override
	public boolean clearCache() {
		mDataCache.clear();

		modifyUpdateTime();

		return true;
	}

	@Override
	public boolean updateCache(int position, DATA data) {
		if (position < 0 || position >= mDataCache.size()) {
			return false;
		}

		mDataCache.set(position, data);

		modifyUpdateTime();

		return true;
	}

	@Override
	public <QUERY> boolean updateCache(DATA data, QUERY condition, IMatchCallBack<DATA, QUERY> callBack) {

		if (null == callBack) {
			return false;
		}

		ArrayList<DATA> dataCache = (ArrayList<DATA>) mDataCache.clone();

		ArrayList<Integer> updateList = new ArrayList<Integer>();

		for (int i = 0; i < dataCache.size(); i++) {
			DATA con = dataCache.get(i);

			if (callBack.isMatch(con, condition)) {
				updateList.add(i);
			}
		}

		if (updateList.size() == 0) {
			return false;
		}

		// Every matching slot receives the same data reference, so two matches end up holding one
		// shared object.
		for (Integer position : updateList) {
			mDataCache.set(position, data);
		}

		modifyUpdateTime();

		return true;
	}

	@Override
	public DATA getCache(int position) {
		if (position < 0 || position >= mDataCache.size()) {
			return null;
		}

		return mDataCache.get(position);
	}

	@Override
	public List<DATA> getAllCache() {
		// A shallow copy: callers may reorder or shrink it without touching the cache, but the
		// elements themselves are shared.
		ArrayList<DATA> dataCache = (ArrayList<DATA>) mDataCache.clone();

		return dataCache;
	}

	@Override
	public <QUERY> DATA queryCache(QUERY condition, IMatchCallBack<DATA, QUERY> callBack) {
		// Yields the first match in list order; the -1 from a null callback or no match fails the
		// range check and returns null.
		int position = queryCachePosition(condition, callBack);
		if (position < 0 || position >= mDataCache.size()) {
			return null;
		}

		return mDataCache.get(position);
	}

	@Override
	public <QUERY> int queryCachePosition(QUERY condition, IMatchCallBack<DATA, QUERY> callBack) {
		if (null == callBack) {
			return -1;
		}

		ArrayList<DATA> dataCache = (ArrayList<DATA>) mDataCache.clone();

		for (int i = 0; i < dataCache.size(); i++) {
			DATA con = dataCache.get(i);

			boolean isMatch = callBack.isMatch(con, condition);

			if (isMatch) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public int getCacheSize() {
		return mDataCache.size();
	}

	@Override
	public boolean isCacheEmpty() {
		return mDataCache.size() == 0;
	}

	@Override
	public long getLastModifyTime() {
		return mLastModifyTime;
	}

	/**
	 * Subclasses that modify mDataCache directly must call this to keep getLastModifyTime in step.
	 */
	protected void modifyUpdateTime() {
		mLastModifyTime = System.currentTimeMillis();
	}

}
