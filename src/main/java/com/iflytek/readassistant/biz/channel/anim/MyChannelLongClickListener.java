/*
 * Outside edit mode, a long press enters edit mode and then starts a drag on the same row from a
 * posted task. Inside edit mode the drag starts at once. Returning true consumes the long press.
 */
package com.iflytek.readassistant.biz.channel.anim;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.readassistant.biz.channel.ui.view.ChannelEditItemView;

/**
 * 我的频道长按事件
 *
 */

class MyChannelLongClickListener implements View.OnLongClickListener {
    final MyChannelBinder binder;
    final ChannelEditItemView item;

    MyChannelLongClickListener(MyChannelBinder binder, ChannelEditItemView item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!binder.adapter.editing) {
            // Read before enterEditMode, whose full rebind may change which holder shows this row.
            final int position = binder.adapter.recyclerView.getChildAdapterPosition(item);
            binder.adapter.enterEditMode();
            binder.adapter.recyclerView.post(new DragStartRunnable(this, position));
        } else {
            RecyclerView.ViewHolder vh = binder.adapter.recyclerView.getChildViewHolder(item);
            binder.adapter.itemTouchHelper.startDrag(vh);
        }
        return true;
    }
}
