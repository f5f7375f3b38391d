/*
 * Click listener set on one child view of a list row. It remembers the row's position, view type
 * and root view. On a click it looks the item up again in the adapter, then forwards all of these
 * and the clicked view's id to the OnItemClickListener.
 */
package com.iflytek.ys.common.adapter;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {
    final SimpleListAdapter adapter;
    final OnItemClickListener listener;
    final int position;
    final int viewType;
    final View itemView;

    ItemClickHandler(SimpleListAdapter adapter, OnItemClickListener listener,
                         int position, int viewType, View itemView) {
        this.adapter = adapter;
        this.listener = listener;
        this.position = position;
        this.viewType = viewType;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, viewType, itemView, adapter.get(position), v.getId());
    }
}
