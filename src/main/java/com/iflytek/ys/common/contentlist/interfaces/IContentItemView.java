package com.iflytek.ys.common.contentlist.interfaces;

/**
 * 内容列表Item接口
 * 
 * 
 */
public interface IContentItemView<CONTENT> {
	/**
	 * 设置事件接收回调
	 * 
	 * @param eventListener
	 */
	void setEventListener(IItemEventListener<CONTENT> eventListener);

	/**
	 * 返回当前的数据
	 * 
	 * @return
	 */
	CONTENT getContent();

	/**
	 * 根据数据更新显示
	 * 
	 * @param content
	 */
	void refreshData(CONTENT content);

	/**
	 * 设置上边距分隔线的显示隐藏
	 * 
	 * @param visible
	 */
	void setTopMarginDividerVisible(boolean visible);

	/**
	 * 设置内容分隔线的显示隐藏
	 * 
	 * @param visible
	 */
	void setLineDividerVisible(boolean visible);

	/**
	 * 设置下边距分隔线的显示隐藏
	 * 
	 * @param visible
	 */
	void setBottomMarginDividerVisible(boolean visible);
}
