package com.iflytek.ys.common.contentlist.datacache;

import java.util.Collection;
import java.util.List;

/**
 * 基本列表缓存数据接口
 * 
 * 
 */
public interface ICacheListManager<DATA> {
	/**
	 * 初始化
	 * 
	 * @return
	 */
	boolean initCache();

	/**
	 * 检测数据列表是否存在对应的数据
	 * 
	 * @param data
	 * @return
	 */
	boolean hasCache(DATA data);

	/**
	 * 批量向数据缓存中增加数据
	 * 
	 * @param datas
	 * @return 传入数据为空时返回false
	 */
	boolean addCache(DATA... datas);

	/**
	 * 在指定的位置增加数据
	 * 
	 * @param position
	 *            插入的位置
	 * @param datas
	 *            数据列表
	 * @return
	 */
	boolean addCache(int position, DATA... datas);

	/**
	 * 在指定位置增加数据
	 * 
	 * @param position
	 *            插入的位置
	 * @param datas
	 *            数据列表
	 * @return
	 */
	boolean addCache(int position, Collection<DATA> datas);

	/**
	 * 在列表最前面添加数据
	 * 
	 * @param datas
	 * @return
	 */
	boolean addCacheAtFront(Collection<DATA> datas);

	/**
	 * 在列表尾部增加数据
	 * 
	 * @param datas
	 * @return
	 */
	boolean addCacheAtEnd(Collection<DATA> datas);

	/**
	 * 删除指定下标的数据
	 * 
	 * @param position
	 * @return
	 */
	boolean deleteCache(int position);

	/**
	 * 删除指定数据
	 * 
	 * @param data
	 * @return
	 */
	boolean deleteCache(DATA data);

	/**
	 * 根据查询数据，删除列表中相应的数据
	 * 
	 * @param condition
	 * @param callBack
	 *            为null 时，不会进行更新操作
	 * @return
	 */
	<QUERY> boolean deleteCache(QUERY condition, IMatchCallBack<DATA, QUERY> callBack);

	/**
	 * 清除全部数据
	 * 
	 * @return
	 */
	boolean clearCache();

	/**
	 * 修改指定下标的数据
	 * 
	 * @param position
	 * @param data
	 * @return
	 */
	boolean updateCache(int position, DATA data);

	/**
	 * 修改与查询条件匹配的数据
	 * 
	 * @param data
	 * @param condition
	 * @param callBack
	 *            为null 时，不会进行更新操作
	 * @return
	 */
	<QUERY> boolean updateCache(DATA data, QUERY condition, IMatchCallBack<DATA, QUERY> callBack);

	/**
	 * 返回指定下标的数据
	 * 
	 * @param position
	 * @return
	 */
	DATA getCache(int position);

	/**
	 * 返回缓存中的所有数据
	 * 
	 * @return
	 */
	List<DATA> getAllCache();

	/**
	 * 查询固定DATA
	 * 
	 * @param condition
	 * @param callBack
	 *            为null 时，会一直返回空
	 * @return
	 */
	<QUERY> DATA queryCache(QUERY condition, IMatchCallBack<DATA, QUERY> callBack);

	/**
	 * 查询固定Position
	 * 
	 * @param condition
	 * @param callBack
	 *            为null 时，会一直返回-1
	 * @return
	 */
	<QUERY> int queryCachePosition(QUERY condition, IMatchCallBack<DATA, QUERY> callBack);

	/**
	 * 返回缓存数据的数目
	 * 
	 * @return
	 */
	int getCacheSize();

	/**
	 * 检测缓存是否为空
	 * 
	 * @return
	 */
	boolean isCacheEmpty();

	/**
	 * 最近一次数据修改的时间
	 * 
	 * @return
	 */
	long getLastModifyTime();

	/**
	 * 混合查询
	 * 
	 * @param <DATA>
	 *            缓存中保存的数据类型
	 * @param <QUERY>
	 *            查询条件的类型
	 * 
	 */
	public interface IMatchCallBack<DATA, QUERY> {
		/**
		 * 检测数据和查询条件是否匹配，该方法的效率是决定查询效率的关键。
		 * 
		 * @param data
		 * @param condition
		 * @return
		 */
		boolean isMatch(DATA data, QUERY condition);
	}
}
