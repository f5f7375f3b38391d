package com.iflytek.readassistant.biz.data.intefaces;

import com.iflytek.ys.core.resultlistener.IActionResultListener;

import java.util.List;

/**
 * 异步数据存储操作助手协议
 */
public interface IAsyncDbHelper<PARAM extends Object, DATA extends Object> extends IDbHelper<PARAM, DATA> {

	/**
	 * 查询是否存在指定条件的数据
	 * @param param
	 * @param listener
	 */
	void isExistsByParam(PARAM param, IActionResultListener<Boolean> listener);
	
	/**
	 * 查询是否存在对应的数据
	 * @param data
	 * @param listener
	 */
	void isExists(DATA data, IActionResultListener<Boolean> listener);

	/**
	 * 根据key列表获取数据列表
	 * @param paramList
	 * @param listener
	 */
	void queryList(List<PARAM> paramList, final IActionResultListener<List<DATA>> listener);
	
	/**
	 * 按条件查询指定数量的数据
	 * @param count
	 * @param composer
	 * @param listener
	 */
	void queryList(final int count, final IQueryBuilderComposer composer, final IActionResultListener<List<DATA>> listener);

	/**
	 * 根据条件查询单条数据
	 * @param param
	 * @param listener
	 */
	void queryItem(final PARAM param, IActionResultListener<DATA> listener);
}
