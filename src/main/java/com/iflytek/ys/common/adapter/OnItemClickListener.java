package com.iflytek.ys.common.adapter;

import android.view.View;

/**
 * Item单击事件监听器
 */
public interface OnItemClickListener<DATA> {
	/**
	 * 被单击时调用
	 * @param position - 第几项
	 * @param viewType - 类型
	 * @param view - ItemView
	 * @param item - 数据
	 * @param viewId - 被点击的View的Id
	 */
	void onItemClick(int position, int viewType, View view, DATA item, int viewId);
}
