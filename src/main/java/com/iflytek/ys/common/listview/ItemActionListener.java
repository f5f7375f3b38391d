package com.iflytek.ys.common.listview;

import android.view.View;

/**
 * Row click callbacks. position is the row position, and tag carries extra data from the clicked
 * view.
 */
public interface ItemActionListener<CONTENT> {
	/**
	 * @param v
	 * @param position
	 * @param item
	 */
	void onItemClick(View v, int position, CONTENT item, Object tag);

	/**
	 * @param v
	 * @param position
	 * @param item
	 */
	void onItemLongClick(View v, int position, CONTENT item, Object tag);
}
