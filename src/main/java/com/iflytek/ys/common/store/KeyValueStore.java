package com.iflytek.ys.common.store;

/**
 * A key-value store is a storage that stores data and allows user to get and put datas by using specific key.
 * 
 * @param <PARAM>
 *            the type of parameter to get keys
 * 
 * @param <DATA>
 *            the type of datas stored
 */
public interface KeyValueStore<PARAM, DATA> {

	/**
	 * 判断当前数据是否准备就绪
	 * 
	 * @return 返回布尔值
	 */
	boolean isReady();

	/**
	 * 判断当前数据中是否包含指定key
	 * 
	 * @return 返回布尔值
	 */
	boolean containsKey(PARAM key);

	/**
	 * 向缓冲中插入一对数据
	 * 
	 * @return 返回布尔值
	 */
	boolean put(PARAM key, DATA data);

	/**
	 * 将基类数据清除
	 * 
	 * @return 返回布尔值
	 */
	boolean clear();

	/**
	 * 判断条目是否合法
	 * 
	 * @param key
	 * @return 返回布尔值
	 */
	boolean isEntryValid(PARAM key);

	/**
	 * 返回数据更新时间
	 * 
	 * @return 转化成long型数据
	 */
	long getLastModified();

	/**
	 * Gets data associated with specific key
	 * 
	 * @param key
	 * @return 返回data
	 */
	DATA get(PARAM key);

	/**
	 * 删除数据
	 * 
	 * @param key
	 * @return 返回布尔值
	 */
	boolean remove(PARAM key);
}
