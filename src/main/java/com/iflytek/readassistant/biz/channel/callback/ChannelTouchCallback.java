/*
 * Drag-to-reorder rules for the channel grid, used through ItemTouchHelper. Swipe and long-press
 * drag are both turned off, so a drag only begins when the owning code starts one on the helper.
 * An adapter that implements ItemMoveListener decides the drag directions and which moves are
 * allowed; otherwise grids drag in four directions and other layouts only vertically. Pick-up and
 * release are passed to the ViewHolder, or else to its item view, when either implements
 * ItemSelectionListener.
 */
package com.iflytek.readassistant.biz.channel.callback;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 频道拖动排序处理回调
 */
public class ChannelTouchCallback extends ItemTouchHelper.Callback {

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Returning false means onSwiped is never reached, which is why it is empty.
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags;
        // The adapter's own flags take priority over the layout-based defaults below.
        if (recyclerView.getAdapter() instanceof ItemMoveListener) {
            dragFlags = ((ItemMoveListener) recyclerView.getAdapter()).getItemMovementFlags(viewHolder);
        } else {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager
                    || layoutManager instanceof StaggeredGridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
        }
        // Swipe flags are 0, so only dragging is ever possible.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder viewHolder1) {
        // Items of different view types never swap, even if the adapter would allow it.
        if (viewHolder.getItemViewType() != viewHolder1.getItemViewType()) return false;
        if (recyclerView.getAdapter() instanceof ItemMoveListener) {
            return ((ItemMoveListener) recyclerView.getAdapter()).canMoveItems(viewHolder, viewHolder1);
        } else {
            // Without an ItemMoveListener every same-type move is accepted; nothing here reorders
            // adapter data.
            return true;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The holder is checked before its item view, so a holder that implements the interface
        // handles the call alone; on idle ItemTouchHelper passes a null holder, which the null
        // check covers.
        if (viewHolder instanceof ItemSelectionListener)
            ((ItemSelectionListener) viewHolder).onItemSelected(actionState);
        else if(viewHolder != null && viewHolder.itemView instanceof ItemSelectionListener) {
            ((ItemSelectionListener) viewHolder.itemView).onItemSelected(actionState);
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Same holder-then-view order as onSelectedChanged, run once the drag or its settle
        // animation has finished.
        if (viewHolder instanceof ItemSelectionListener)
            ((ItemSelectionListener) viewHolder).onItemReleased();
        else if (viewHolder != null && viewHolder.itemView instanceof ItemSelectionListener) {
            ((ItemSelectionListener) viewHolder.itemView).onItemReleased();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
