package com.iflytek.ys.common.listview;

import android.view.View;

/**
 * Supplies views by position, in the manner of an Android Adapter.
 */
public interface ItemSource {
	/**
	 * 得到内容数目
	 * 
	 * @return Items的数目
	 */
	int getCount();

	/**
	 * 得到内容view
	 * 
	 * @param position
	 * @return 返回内容view
	 */
	View getView(int position);

	/**
	 * @return 返回ViewTypeCount
	 */
	int getViewTypeCount();
}
