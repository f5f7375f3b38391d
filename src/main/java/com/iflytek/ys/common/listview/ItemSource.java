package com.iflytek.ys.common.listview;

import android.view.View;

/**
 * Gives the visible range of a list and its child views.
 */
public interface ItemSource {
	/**
	 * @return 第一个可见条目的位置
	 */
	int getFirstVisiblePosition();

	/**
	 * 得到内容view
	 * 
	 * @param position 相对第一个可见条目的位置
	 * @return 返回内容view
	 */
	View getView(int position);

	/**
	 * @return 最后一个可见条目的位置
	 */
	int getLastVisiblePosition();
}
