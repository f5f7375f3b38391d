package com.iflytek.ys.common.contentlist.interfaces;

import android.view.View;

/**
 * 内容Item项中的组件点击事件回调接口
 * 
 * 
 */
public interface IItemEventListener<CONTENT> {
	/**
	 * 组件事件被点击
	 * 
	 * @param panel
	 * @param itemPosition
	 * @param data
	 * @param extraData
	 */
	void onComponentClicked(View panel, int itemPosition, CONTENT data, Object extraData);

	/**
	 * 组件事件被长按
	 * 
	 * @param panel
	 * @param itemPosition
	 * @param data
	 * @param extraData
	 */
	void onComponentLongClicked(View panel, int itemPosition, CONTENT data, Object extraData);
}
