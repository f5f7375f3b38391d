/*
 * Moves a tapped other channel into my channels whether or not edit mode is on. When the last my
 * channel is on screen, it computes, in RecyclerView coordinates, where the channel will become
 * the new last my channel, and posts an AutoScrollRunnable to animate there. Otherwise it moves
 * the channel without animation.
 */
package com.iflytek.readassistant.biz.channel.anim;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.channel.ui.view.ChannelEditItemView;

/**
 * 其他频道点击事件
 *
 */

class OtherChannelClickListener implements View.OnClickListener {
    final OtherChannelBinder binder;
    final ChannelEditItemView item;

    OtherChannelClickListener(OtherChannelBinder binder, ChannelEditItemView item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        final int position = binder.adapter.recyclerView.getChildAdapterPosition(item);
        RecyclerView.LayoutManager layoutManager = binder.adapter.recyclerView.getLayoutManager();
        // Adapter position m holds the current last my channel.
        View positionView = layoutManager.findViewByPosition(binder.adapter.myChannels.size() - 1
                + 1);

        // 移到my channel
        if (binder.adapter.recyclerView.indexOfChild(positionView) >= 0) {
            int x = positionView.getLeft();
            int y = positionView.getTop();
            // 移入后该频道在adapter中的位置
            int startPos = binder.adapter.myChannels.size() + 1;
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            final int spanCount = manager.getSpanCount();
            // 我的频道最后一行已满，移入的频道另起一行
            if ((startPos - 1) % spanCount == 0) {
                // Example with four columns and eight my channels: startPos 9 and (9-1)%4 = 0, so
                // the channel starts a new row in the slot the hint row now occupies, with the
                // hint's top margin taken off its top.
                View startView = layoutManager.findViewByPosition(startPos);
                x = startView.getLeft();
                y = startView.getTop() - ((ViewGroup.MarginLayoutParams) startView
                        .getLayoutParams()).topMargin;
            } else {
                // 放到我的频道最后一个的右侧
                x += positionView.getWidth();
                // 列表已滚到底部且其他频道最后一行只有一个，移出后列表位置变化，需修正y坐标
                if (manager.findLastVisibleItemPosition() == binder.adapter.getItemCount() - 1
                        && (binder.adapter.getItemCount() - 1 - binder.adapter.myChannels.size() - 2)
                        % spanCount == 0
                        && binder.adapter.recyclerView.canScrollVertically(-1)) {
                    // Example with four columns and five my and five other channels: 12 items, and
                    // (12-1-5-2)%4 = 0, so the last other channel is alone on its row. y first
                    // moves down one row, then up by how far the last visible item runs past the
                    // visible bottom: a 100-pixel item with 60 pixels showing raises y by 40.
                    y += positionView.getHeight();
                    int[] location = new int[2];
                    View lastView = manager.findViewByPosition(manager.findLastVisibleItemPosition());
                    lastView.getLocationOnScreen(location);

                    int[] recyclePos = new int[2];
                    binder.adapter.recyclerView.getLocationInWindow(recyclePos);
                    int visibleBottom = recyclePos[1] + binder.adapter.recyclerView.getHeight()
                            - location[1] - binder.adapter.recyclerView.getPaddingBottom();
                    int positionViewHeight = lastView.getHeight();
                    y -= positionViewHeight - visibleBottom;
                }
            }
            item.setEditMode(binder.adapter.editing);
            item.post(new AutoScrollRunnable(this, position, manager, spanCount, startPos, x, y));
        } else {
            // The last my channel is off screen, so no target can be measured and the move is
            // reported at once.
            ChannelAdapter.requestMovedToMy(binder.adapter, position);
        }
    }
}
