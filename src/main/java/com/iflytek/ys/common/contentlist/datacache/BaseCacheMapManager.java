/*
 * Keeps a key-to-value cache in a ConcurrentHashMap and records the time of each change. Null keys
 * are refused up front because that map rejects them. Storing null data removes the key instead,
 * since the map cannot hold null values. isCacheLegal passes the key and its cached value to the
 * overridable isLegal hook.
 */
package com.iflytek.ys.common.contentlist.datacache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基础Map数据管理工具类
 * 
 * 
 * @param <PARAM> 参数类型
 * @param <DATA> 数据类型
 */
public class BaseCacheMapManager<PARAM, DATA> implements ICacheMapManager<PARAM, DATA> {
	/**
	 * 缓存的数据
	 */
	protected Map<PARAM, DATA> mDataCache = new ConcurrentHashMap<PARAM, DATA>();

	/**
	 * 最近一次修改数据缓存的时间
	 */
	protected long mLastModifyTime = System.currentTimeMillis();

	@Override
	public boolean initCache() {
		return true;
	}

	@Override
	public boolean hasCache(PARAM param) {
		if (null == param) {
			return false;
		}

		return mDataCache.containsKey(param);
	}

	@Override
	public boolean isCacheLegal(PARAM param) {
		if (null == param) {
			return false;
		}

		// For a missing key, isLegal receives null data; the default accepts everything.
		return isLegal(param, mDataCache.get(param));
	}

	@Override
	public boolean updateCache(PARAM param, DATA data) {
		if (null == param) {
			return false;
		}

		if (data == null) {
			mDataCache.remove(param);
		} else {
			mDataCache.put(param, data);
		}

		mLastModifyTime = System.currentTimeMillis();

		return true;
	}

	@Override
	public DATA getCacheInfo(PARAM param) {
		if (null == param) {
			return null;
		}

		return mDataCache.get(param);
	}

	@Override
	public boolean deleteCache(PARAM param) {
		if (null == param) {
			return false;
		}

		// The timestamp moves even when the key was absent.
		mDataCache.remove(param);

		mLastModifyTime = System.currentTimeMillis();

		return true;
	}

	@Override
	public boolean clearCache() {
		mDataCache.clear();

		mLastModifyTime = System.currentTimeMillis();

		return true;
	}

	@Override
	public long getLastModifyTime() {
		return mLastModifyTime;
	}

	/**
	 * 判断数据是否合法
	 * 
	 * @param param
	 * @param cacheData
	 * @return 是否合法
	 */
	protected boolean isLegal(PARAM param, DATA cacheData) {
		return true;
	}
}
