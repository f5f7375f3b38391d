package com.iflytek.readassistant.biz.data.intefaces;

import org.a.a.e.g;

/**
 * 数据库查询构建者操作协议
 */
public interface IQueryBuilderComposer {

	/**
	 * 查询构建者实现
	 * 
	 * @param queryBuilder
	 * @return
	 */
	public <DBDATA> g<DBDATA> composeBuilder(
            g<DBDATA> queryBuilder);
}
