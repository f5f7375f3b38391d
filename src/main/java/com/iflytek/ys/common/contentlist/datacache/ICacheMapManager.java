package com.iflytek.ys.common.contentlist.datacache;

/**
 * 基本Map缓存数据接口
 * 
 * 
 * @param <PARAM> 参数类型
 * @param <DATA>
 *            缓存的数据类型
 */
public interface ICacheMapManager<PARAM, DATA> {
	/**
	 * 初始化数据缓存
	 * 
	 * @return
	 */
	boolean initCache();

	/**
	 * 判断数据缓存是否包含指定参数的数据
	 * 
	 * @param param
	 * @return
	 */
	boolean hasCache(PARAM param);

	/**
	 * 判断指定缓存数据是否合法，引入该接口是为了减少数据的更新
	 * 
	 * @param param
	 * @return
	 */
	boolean isCacheLegal(PARAM param);

	/**
	 * 更新指定参数的数据
	 * 
	 * @param param
	 * @param data
	 * @return
	 */
	boolean updateCache(PARAM param, DATA data);

	/**
	 * 返回指定参数的数据缓存
	 * 
	 * @param param
	 * @return
	 */
	DATA getCacheInfo(PARAM param);

	/**
	 * 删除指定参数的缓存
	 * 
	 * @param param
	 * @return
	 */
	boolean deleteCache(PARAM param);

	/**
	 * 清除缓存中的全部数据
	 * 
	 * @return
	 */
	boolean clearCache();

	/**
	 * 返回最近一次更新数据缓存的时间
	 * 
	 * @return
	 */
	long getLastModifyTime();
}
