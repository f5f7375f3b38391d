package com.iflytek.readassistant.biz.data.intefaces;

import java.util.List;

/**
 * 缓存数据初始化回调协议
 */
public interface ICacheInitListener<DATA extends Object> {
	
	/**
	 * 数据初始化完成回调
	 * @param dataList
	 */
	public void onInitFinish(final List<DATA> dataList);
}
