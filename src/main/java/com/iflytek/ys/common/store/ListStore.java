package com.iflytek.ys.common.store;

import java.util.Collection;
import java.util.List;

/**
 * Positional list of items. Mutators report through their boolean result whether the call was
 * accepted, so false means the list was left as it was.
 */
public interface ListStore<DATA> {
	/**
	 * Decides whether a stored item matches a query. The find, index, remove and replace methods
	 * use it, so callers need not rely on equals.
	 */
	public interface Matcher2<DATA, QUERY> {
		boolean matches(DATA data, QUERY query);
	}

	/**
	 * 判断当前列表数据是否可用
	 * 
	 * @return 返回布尔值
	 */
	boolean isReady();

	/**
	 * 从列表中移除指定位置的数据
	 * 
	 * @param index
	 * @return 返回布尔值
	 */
	boolean removeAt(int index);

	/**
	 * Replaces the item at an existing position, so it cannot make the list longer.
	 */
	boolean setAt(int index, DATA item);

	/**
	 * 向列表中特定索引的位置插入一组数据
	 * 
	 * @param index
	 * @param list
	 * @return 返回布尔值
	 */
	boolean insertAll(int index, Collection<DATA> list);

	/**
	 * 向列表中插入一组数据
	 * 
	 * @param index
	 * @param items
	 * @return 返回布尔值
	 */
	boolean insertArray(int index, DATA... items);

	/**
	 * 判断列表中是否存在指定的数据
	 * 
	 * @param item
	 * @return 返回布尔值
	 */
	boolean contains(DATA item);

	/**
	 * 移除列表中所有匹配的数据
	 * 
	 * @param query
	 * @param matcher
	 * 
	 * @return
	 */
	<QUERY> boolean removeMatching(QUERY query, Matcher2<DATA, QUERY> matcher);

	/**
	 * 将列表中所有匹配的数据替换为指定数据
	 * 
	 * @param item
	 * @param query
	 * @param matcher
	 */
	<QUERY> boolean replaceMatching(DATA item, QUERY query, Matcher2<DATA, QUERY> matcher);

	/**
	 * 批量向列表头插入数据
	 * 
	 * @param list
	 */
	boolean prependAll(Collection<DATA> list);

	/**
	 * 批量添加数据集合到列表中
	 * 
	 * @param items
	 * 
	 * @return boolean
	 */
	boolean addItems(DATA... items);

	/**
	 * 得到列表中的某条数据，该数据对应整数的位置
	 * 
	 * @param index
	 * @return 返回对应的数据
	 */
	DATA get(int index);

	/**
	 * 查找列表中的某条数据
	 * 
	 * @param query
	 * @param matcher
	 * @return 返回查找到的数据
	 */
	<QUERY> DATA find(QUERY query, Matcher2<DATA, QUERY> matcher);

	/**
	 * 清空列表中的所有数据
	 * 
	 */
	boolean clear();

	/**
	 * 移除列表中的一条数据
	 * 
	 * @param item
	 */
	boolean remove(DATA item);

	/**
	 * 批量向列表尾部添加数据
	 * 
	 * @param list
	 */
	boolean appendAll(Collection<DATA> list);

	/**
	 * 获取指定数据在列表中的索引位置
	 * 
	 * @param query
	 * @param matcher
	 * @return 返回列表中的位置(整型)
	 */
	<QUERY> int indexOf(QUERY query, Matcher2<DATA, QUERY> matcher);

	/**
	 * 将列表中的数据生成集合类
	 * 
	 * @return 返回列表的集合类
	 */
	List<DATA> snapshot();

	/**
	 * 得到列表的大小
	 * 
	 * @return 返回列表的大小
	 */
	int size();

	/**
	 * 判断列表是否为空
	 * 
	 * @return 返回布尔值
	 */
	boolean isEmpty();

	/**
	 * 返回列表更新时间
	 * 
	 * @return 返回根据时间戳计算得到的数据
	 */
	long getLastModified();
}
