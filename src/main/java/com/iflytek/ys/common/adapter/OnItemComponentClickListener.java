package com.iflytek.ys.common.adapter;

import android.view.View;

/**
 * Click listener for the component of an item in a list
 *
 */
public interface OnItemComponentClickListener<DATA> {
    /**
     * @param position The position of the item in the list
     * @param itemViewType Item view type
     * @param data Data of the item
     * @param viewId Id of the component
     */
    void onClick(int position, int itemViewType, View itemView, DATA data, int viewId);
}
