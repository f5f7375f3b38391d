/*
 * Long-click counterpart of ItemClickHandler. It holds the row's position, view type and root view
 * and fetches the item from the adapter when the long click happens. It returns the listener's
 * result, which tells Android whether the long click was consumed.
 */
package com.iflytek.ys.common.adapter;

import android.view.View;

class ItemLongClickHandler implements View.OnLongClickListener {
    final SimpleListAdapter adapter;
    final OnItemLongClickListener listener;
    final int position;
    final int viewType;
    final View itemView;

    ItemLongClickHandler(SimpleListAdapter adapter, OnItemLongClickListener listener,
                         int position, int viewType, View itemView) {
        this.adapter = adapter;
        this.listener = listener;
        this.position = position;
        this.viewType = viewType;
        this.itemView = itemView;
    }

    @Override
    public boolean onLongClick(View v) {
        return listener.onItemLongClick(position, viewType, itemView, adapter.get(position), v.getId());
    }
}
