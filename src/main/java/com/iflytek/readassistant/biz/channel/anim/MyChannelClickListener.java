/*
 * Handles a tap on a my-channel row. Outside edit mode it reports the channel to the adapter's
 * click listener. In edit mode it moves a non-fixed channel into other channels. The move is made
 * either directly or through a fly animation toward a target point computed from the current
 * layout and run in an ItemMoveRunnable.
 */
package com.iflytek.readassistant.biz.channel.anim;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.iflytek.readassistant.biz.channel.ui.view.ChannelEditItemView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.route.common.entities.Channel;

/**
 * 我的频道点击事件
 *
 */

class MyChannelClickListener implements View.OnClickListener {
    final MyChannelBinder binder;
    final ChannelEditItemView item;

    MyChannelClickListener(MyChannelBinder binder, ChannelEditItemView item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A negative value means the view is no longer bound to an adapter row, so the tap is
        // ignored.
        final int position = binder.adapter.recyclerView.getChildAdapterPosition(item);
        if (position < 0) {
            return;
        }

        if (binder.adapter.editing) {
            // 频道合法性检查
            if (position >= binder.adapter.items.size()) {
                return;
            }

            // 固定频道不允许编辑
            ItemData prevItem = binder.adapter.items.get(position);
            // Rows bound by MyChannelBinder hold Channel data, so the cast holds.
            if (((Channel) prevItem.getData()).isFixed()) {
                return;
            }

            // 移到other
            View positionView = binder.adapter.recyclerView.getLayoutManager().findViewByPosition(
                    binder.adapter.myChannels.size() + 2);
            // If that slot is off screen (indexOfChild is negative) and other channels exist, or the
            // other-channel hint is not laid out, the move is made without the fly animation.
            if ((binder.adapter.recyclerView.indexOfChild(positionView) < 0
                    // 防止没有other可以移
                    && binder.adapter.otherChannels.size() != 0	)
                    || binder.adapter.recyclerView.getLayoutManager().findViewByPosition(
                            binder.adapter.myChannels.size() + 1) == null) {
                ChannelAdapter.requestMoveMyToOther(binder.adapter, position);
            } else {
                int x;
                int y;
                GridLayoutManager layoutManager = (GridLayoutManager) binder.adapter.recyclerView
                        .getLayoutManager();
                final int spanCount = layoutManager.getSpanCount();

                // 我的频道最后一行只有一个，移除后该行消失
                if ((binder.adapter.myChannels.size() - 1) % spanCount == 0) {
                    // Example with four columns and five my channels: (5-1)%4 = 0, so the fifth
                    // channel is alone on its row and that row disappears after the move. The
                    // target is the hint row's left edge, one item height above its bottom.
                    View lastView = binder.adapter.recyclerView.getLayoutManager()
                            .findViewByPosition(binder.adapter.myChannels.size() + 1);
                    x = lastView.getLeft();
                    y = lastView.getBottom() - item.getHeight();
                } else {
                    // 如果没有其他频道
                    if (binder.adapter.otherChannels.size() == 0) {
                        // With no other channels, the moved channel becomes the first one, placed
                        // just below the hint row.
                        View lastView = binder.adapter.recyclerView.getLayoutManager()
                                .findViewByPosition(binder.adapter.myChannels.size() + 1);
                        x = lastView.getLeft();
                        y = lastView.getBottom();
                    } else {
                        // Otherwise it takes the slot of the current first other channel at
                        // position m+2.
                        x = positionView.getLeft();
                        y = positionView.getTop();
                    }
                }

                item.setEditMode(binder.adapter.editing);
                // The animation and move run later from the view's message queue, after
                // setEditMode has been applied.
                item.post(new ItemMoveRunnable(this, x, y, position));
            }
        } else {
            if (binder.adapter.channelClickListener != null) {
                // Outside edit mode the tap only reports the channel and leaves both lists
                // unchanged.
                binder.adapter.channelClickListener.onChannelClick((Channel) binder.adapter.items
                        .get(position).getData());
            }
        }
    }
}
