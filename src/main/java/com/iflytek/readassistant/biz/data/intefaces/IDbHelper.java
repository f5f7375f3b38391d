package com.iflytek.readassistant.biz.data.intefaces;

import java.util.List;

/**
 * 基础数据库helper协议
 */
public interface IDbHelper<PARAM extends Object, DATA extends Object> {

	/**
	 * 添加数据
	 * 
	 * @param itemList
	 */
	public void insertList(final List<DATA> itemList);

	/**
	 * 添加单个数据
	 * 
	 * @param item
	 */
	public void insertItem(DATA item);

	/**
	 * 根据设置的唯一key值更新单条数据
	 * 
	 * @param item
	 */
	public void updateItem(DATA item);

	/**
	 * 根据设置的唯一key值批量更新数据
	 * 
	 * @param itemList
	 */
	public void updateList(final List<DATA> itemList);
	
	/**
	 * 根据设置的唯一key值，更新或插入数据
	 * @param item
	 */
	public void insertOrUpdate(DATA item);
	
	/**
	 * 批量按设置的唯一key值，更新或插入数据
	 * @param list
	 */
	public void insertOrUpdateList(List<DATA> list);

	/**
	 * 按设置的唯一key值删除数据 
	 * 
	 * @param key
	 */
	public void deleteByKey(PARAM key);

	/**
	 * 按设置的唯一key值批量删除数据
	 * 
	 * @param paramList
	 */
	public void deleteByKeyList(final List<PARAM> paramList);

	/**
	 * 删除指定对象
	 * @param item
     */
	public void deleteItem(DATA item);

	/**
	 * 批量删除指定对象
	 * @param itemList
     */
	public void deleteList(final List<DATA> itemList);

	/**
	 * 删除所有数据
	 */
	public void clear();

	/**
	 * 删除指定条件的数据
	 * @param composer
	 */
	public void deleteByCondition(IQueryBuilderComposer composer);
}
