package com.iflytek.readassistant.biz.column.model;

/**
 * 描述: 获取栏目列表成功，发送通知
 * 操作类型: 无
 * 数据结构: 无
 *
 */
public class EventColumnResult {

	/**
	 * Carries no data; listeners read the new list from ColumnsCacheHelper.
	 */
	public EventColumnResult(){
		//用于标记栏目列表更新，通知Activity更新栏目列表
	}
}
