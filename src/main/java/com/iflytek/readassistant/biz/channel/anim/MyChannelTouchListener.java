/*
 * In edit mode, starts a drag when a finger pressed on a my-channel row moves after holding for
 * more than 100 ms; outside edit mode touches are ignored. Returning false leaves the event to the
 * click and long-click listeners.
 */
package com.iflytek.readassistant.biz.channel.anim;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.readassistant.biz.channel.ui.view.ChannelEditItemView;

/**
 * 我的频道触屏事件
 *
 */

class MyChannelTouchListener implements View.OnTouchListener {
    final MyChannelBinder binder;
    final ChannelEditItemView item;

    MyChannelTouchListener(MyChannelBinder binder, ChannelEditItemView item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (binder.adapter.editing) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The press time is kept on the shared adapter, so a new press on any row
                    // overwrites it.
                    binder.adapter.lastTouchTime = System.currentTimeMillis();
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    binder.adapter.lastTouchTime = 0L;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // 按下超过100ms后移动才开始拖拽
                    if (System.currentTimeMillis() - binder.adapter.lastTouchTime > 100L) {
                        RecyclerView.ViewHolder vh = binder.adapter.recyclerView
                                .getChildViewHolder(item);
                        binder.adapter.itemTouchHelper.startDrag(vh);
                    }
                    break;
                default:
            }
        }
        return false;
    }
}
