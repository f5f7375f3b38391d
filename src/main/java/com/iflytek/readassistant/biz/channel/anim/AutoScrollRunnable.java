/*
 * Completes the move of a tapped other channel into my channels once the tap's target point is
 * known. It chooses whether the adapter's move notification fires now or after the fly animation.
 * It then starts that animation toward left/top and restores the item's edit-mode look.
 */
package com.iflytek.readassistant.biz.channel.anim;

import android.support.v7.widget.GridLayoutManager;

class AutoScrollRunnable implements Runnable {
    final OtherChannelClickListener binder;
    final int position;
    final GridLayoutManager manager;
    final int spanCount;
    /**
     * Holds the channel's new adapter position, my channel count plus one, computed before the
     * move.
     */
    final int column;
    final int left;
    final int top;

    AutoScrollRunnable(OtherChannelClickListener binder, int position,
                       GridLayoutManager manager, int spanCount, int column, int left, int top) {
        this.binder = binder;
        this.position = position;
        this.manager = manager;
        this.spanCount = spanCount;
        this.column = column;
        this.left = left;
        this.top = top;
    }

    @Override
    public void run() {
        // 点击的是最后一个可见项且不在行首时，延时通知移动
        if (position == manager.findLastVisibleItemPosition()
                && (position - binder.binder.adapter.myChannels.size() - 2) % spanCount != 0
                && (column - 1) % spanCount != 0) {
            // The data moves at once in both branches; only notifyItemMoved waits for the
            // animation. Both checks read the counts from before the move. Example with four
            // columns and five my channels: position 9 gives (9-5-2)%4 = 2, so the tapped channel
            // is not at the start of its row.
            binder.binder.adapter.scheduleMovedToMy(position);
        } else {
            ChannelAdapter.requestMovedToMy(binder.binder.adapter, position);
        }
        binder.binder.adapter.startFlyAnimation(binder.binder.adapter.recyclerView,
                binder.item, left, top);
        binder.item.setEditMode(binder.binder.adapter.editing);
    }
}
