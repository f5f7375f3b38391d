package com.iflytek.readassistant.biz.data.intefaces;

import org.greenrobot.greendao.query.QueryBuilder;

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
	public <DBDATA> QueryBuilder<DBDATA> composeBuilder(
            QueryBuilder<DBDATA> queryBuilder);
}
