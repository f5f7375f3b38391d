package com.iflytek.ys.common.contentlist.interfaces;

/**
 * 列表操作监听接口
 * 
 * 
 */
public interface IListActionListener<CATEGORY> {
	/**
	 * 下拉更新
	 * 
	 * @param category
	 * @param isShowLoading
	 */
	void onPullDown(CATEGORY category, boolean isShowLoading);

	/**
	 * 上拉刷新
	 * 
	 * @param category
	 * @param isShowLoading
	 */
	void onPullUp(CATEGORY category, boolean isShowLoading);

	/**
	 * 滚动状态变化
	 * 
	 * @param category
	 * @param scrollState
	 */
	void onScrollStateChanged(CATEGORY category, int scrollState);
}
