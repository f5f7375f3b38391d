package com.iflytek.readassistant.biz.data.intefaces;

import java.util.List;

/**
 * 基础同步数据库helper协议
 */
public interface ISyncDbHelper<PARAM extends Object, DATA extends Object> extends IDbHelper<PARAM, DATA> {

	/**
	 * 查询是否存在指定条件的数据
	 * @param param
	 * @return
	 */
	public boolean isExistsByParam(PARAM param);
	
	/**
	 * 查询是否存在对应的数据
	 * @param data
	 * @return
	 */
	public boolean isExists(DATA data);
	
	/**
	 * 根据key列表获取缓存数据
	 * @param paramsList
	 * @return
	 */
	public List<DATA> queryList(List<PARAM> paramsList);
	
	/**
	 * 按条件查询指定数量的数据
	 * @param count
	 * @param composer
	 * @return
	 */
	public List<DATA> queryList(final int count, final IQueryBuilderComposer composer);
	
	/**
	 * 查询所有数据
	 * @return
	 */
	public List<DATA> queryAll();

	/**
	 * 根据key获取数据缓存
	 * 
	 * @param param
	 */
	public DATA queryItem(PARAM param);

	/**
	 * 查询单条数据
	 * @param composer
	 * @return
	 */
	public DATA queryItem(IQueryBuilderComposer composer);
}
