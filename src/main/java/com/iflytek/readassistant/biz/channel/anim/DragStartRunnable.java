/*
 * Starts a drag on the row at a saved adapter position after the rebind from entering edit mode;
 * the holder is looked up when this runs because that rebind may replace it.
 */
package com.iflytek.readassistant.biz.channel.anim;

import android.support.v7.widget.RecyclerView;

class DragStartRunnable implements Runnable {
    final MyChannelLongClickListener listener;
    final int position;

    DragStartRunnable(MyChannelLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        RecyclerView.ViewHolder vh = listener.binder.adapter.recyclerView
                .findViewHolderForAdapterPosition(position);
        listener.binder.adapter.itemTouchHelper.startDrag(vh);
    }
}
