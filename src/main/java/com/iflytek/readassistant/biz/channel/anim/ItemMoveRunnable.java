/*
 * After a my-channel tap in edit mode, runs the fly animation toward x, y in RecyclerView
 * coordinates and then moves the channel into other channels. The animation starts first so the
 * channel is already marked as animating when the move rebuilds the items.
 */
package com.iflytek.readassistant.biz.channel.anim;

class ItemMoveRunnable implements Runnable {
    final MyChannelClickListener listener;
    final int x;
    final int y;
    final int position;

    ItemMoveRunnable(MyChannelClickListener listener, int x, int y, int position) {
        this.listener = listener;
        this.x = x;
        this.y = y;
        this.position = position;
    }

    @Override
    public void run() {
        listener.binder.adapter.startFlyAnimation(listener.binder.adapter.recyclerView, listener.item,
                x, y);
        ChannelAdapter.requestMoveMyToOther(listener.binder.adapter, position);
        listener.item.setEditMode(listener.binder.adapter.editing);
    }
}
