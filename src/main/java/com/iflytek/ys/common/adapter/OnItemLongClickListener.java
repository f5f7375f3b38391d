/*
 * Callback for a long click on a view inside a list row; returning true consumes the long click.
 */
package com.iflytek.ys.common.adapter;

import android.view.View;

/**
 * 适用于Item的长按事件监听器
 */
public interface OnItemLongClickListener<DATA> {
	boolean onItemLongClick(int position, int viewType, View itemView, DATA item, int viewId);
}
