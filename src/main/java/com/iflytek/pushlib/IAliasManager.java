package com.iflytek.pushlib;

/**
 * 别名管理接口，用于 推送别名的 增（绑定）、删（解绑）
 */
public interface IAliasManager {

	/**
	 * 绑定别名
	 * 
	 * @param aliasType
	 *            别名种类
	 * @param alias
	 *            绑定的别名
	 * @param listener
	 *            绑定处理结果回调
	 */
	void addAlias(String aliasType, String alias, IAliasAccessListener listener);

	/**
	 * 绑定别名，一次只能绑定一个；
	 * 
	 * @param aliasType
	 *            别名种类
	 * @param alias
	 *            绑定的别名
	 * @param listener
	 *            绑定处理结果回调
	 */
	void addExclusiveAlias(String aliasType, String alias, IAliasAccessListener listener);

	/**
	 * 删除（解绑）指定别名
	 * 
	 * @param aliasType
	 *            别名种类
	 * @param alias
	 *            删除的别名；
	 * @param listener
	 *            删除处理结果回调
	 */
	void removeAlias(String aliasType, String alias, IAliasAccessListener listener);
}
