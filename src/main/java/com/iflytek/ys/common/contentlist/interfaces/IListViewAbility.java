package com.iflytek.ys.common.contentlist.interfaces;

import android.view.View;

/**
 * 列表展示能力接口
 * 
 * 
 */
public interface IListViewAbility {
	/**
	 * 返回列表中的首位可见位置
	 * 
	 * @return
	 */
	int getFirstVisiblePosition();

	/**
	 * 返回列表中的尾部可见位置
	 * 
	 * @return
	 */
	int getLastVisiblePosition();

	/**
	 * 根据数据下标返回视图
	 * 
	 * @param position
	 * @return
	 */
	View getItemView(int position);
}
